/*
 * Looks up the app's own notification sounds already registered in the Android media store, on
 * either internal or external storage. Both public methods pass their content URI to one private
 * query helper. The helper builds a selection with one placeholder per SoundTypes constant and
 * reads the title and data path columns. It wraps each path as a File key mapped to that row's
 * title.
 */
package eu.ralravik.RalraVik_cz.utils.notification;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.MediaStore;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.utils.filesystem.FileImpl;
import eu.ralravik.RalraVik_cz.utils.notification.sound.SoundTypes;
import eu.ralravik.javalib.utils.RingtoneLoader;
import eu.ralravik.javalib.utils.filesystem.File;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RingtoneLoaderImpl implements RingtoneLoader {
    private final Context context;

    public RingtoneLoaderImpl(Context context) {
        this.context = context;
    }

    @Override
    public Map<File, String> getInternal() {
        return get(MediaStore.Audio.Media.INTERNAL_CONTENT_URI);
    }

    @Override
    public Map<File, String> getExternal() {
        return get(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Returns stored file to title for notification sounds in the given media store. A row matches
     * when its artist is "RalraVik" and its title is one of the SoundTypes titles. A failed query
     * gives an empty map.
     */
    private Map<File, String> get(Uri uri) {
        Map<File, String> result = new HashMap<>();
        // The notification-flag and fixed-artist filters come first; the title IN clause is
        // appended once the loop has built its placeholders.
        String select = MediaStore.Audio.Media.IS_NOTIFICATION + " != 0" +
                " AND " + MediaStore.Audio.AudioColumns.ARTIST + " = \"" + "RalraVik" + "\" ";
        String sounds = "";
        List<String> titles = new ArrayList<>();
        for (SoundTypes st : SoundTypes.values()) {
            // The separator goes before every placeholder except the first, so the two current
            // constants give "?, ?".
            if (!sounds.equals("")) {
                sounds += ", ";
            }
            // titles are passed as selection arguments
            sounds += "?";
            titles.add(st.getTitle());
        }
        select += " AND " + MediaStore.Audio.AudioColumns.TITLE + " IN (" + sounds + ")";

        // The column order fixes the cursor indexes used below: 0 is the title and 1 is the file
        // path.
        String[] projection = new String[] {MediaStore.Audio.AudioColumns.TITLE, MediaStore.Audio.AudioColumns.DATA};
        Cursor mCursor = null;
        try {
            mCursor = context.getContentResolver().query(uri, projection, select, titles.toArray(new String[0]), null);
        } catch (SQLiteException e) {
            Kocka.log(e.getMessage(), e);
        }
        // The resolver may return null, and so does a caught query failure; in both cases the map
        // stays empty.
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                java.io.File io = new java.io.File(mCursor.getString(1));
                File f = new FileImpl(io);
                String notificationTitle = mCursor.getString(0);
                result.put(f, notificationTitle);
            }
            mCursor.close();
        }
        return result;
    }
}
