/*
 * getInstance returns a loader bound to one context; load first cancels any earlier task of that
 * loader, then runs an AsyncTask that queries the notification sounds through RingtoneManager and
 * builds a name and uri pair for each row, and the result reaches the listener in onPostExecute.
 * Only one task per loader is tracked, so calling recycle before dropping the loader stops the
 * pending load.
 */
package eu.ralravik.RalraVik_cz.utils;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the notification sounds of the device in the background.
 */
public class RingtoneLoaderFactory {

    public interface Ringtone {
        String getName();

        Uri getUri();
    }

    public interface RingtoneLoaderListener {
        void onFinished(List<Ringtone> sounds);

        void onError();
    }

    public interface RingtoneLoader {
        /**
         * Loads the sounds; the listener is told on the main thread.
         */
        void load(RingtoneLoaderListener listener);

        /**
         * Stops a running load; its listener is not told.
         */
        void recycle();
    }

    public static RingtoneLoader getInstance(final Context context) {
        return new RingtoneLoader() {
            private AsyncTask<Void, Void, List<Ringtone>> task;

            @Override
            public void load(final RingtoneLoaderListener listener) {
                // Only the newest call's listener is told, since the earlier task is cancelled
                // before the new one starts.
                recycle();
                task = new AsyncTask<Void, Void, List<Ringtone>>() {
                    @Override
                    protected List<Ringtone> doInBackground(Void... params) {
                        RingtoneManager manager = new RingtoneManager(context);
                        manager.setType(RingtoneManager.TYPE_NOTIFICATION);
                        Cursor cursor = manager.getCursor();
                        // A null cursor is the one failure case: returning null makes
                        // onPostExecute call onError instead of onFinished, while an empty cursor
                        // gives an empty list.
                        if (cursor == null) {
                            return null;
                        }
                        List<Ringtone> sounds = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            // Name and uri are read while the cursor is on this row and captured
                            // as final locals, since the cursor moves on before the list is used.
                            final String name = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
                            final Uri uri = manager.getRingtoneUri(cursor.getPosition());
                            sounds.add(new Ringtone() {
                                @Override
                                public String getName() {
                                    return name;
                                }

                                @Override
                                public Uri getUri() {
                                    return uri;
                                }
                            });
                        }
                        return sounds;
                    }

                    @Override
                    protected void onPostExecute(List<Ringtone> sounds) {
                        if (sounds == null) {
                            listener.onError();
                        } else {
                            listener.onFinished(sounds);
                        }
                    }
                };
                task.execute();
            }

            @Override
            public void recycle() {
                if (task != null) {
                    task.cancel(true);
                    task = null;
                }
            }
        };
    }
}
