/*
 * Wires app-side file system, content resolver, media store, ringtone loader and settings into a
 * library SoundManager, then runs notification-sound setup on a background AsyncTask. Each
 * SoundTypes sound is saved first. After that, in fixed order, the default sound is prepared,
 * sounds outside the current set are removed, entries whose files are gone are unregistered, and
 * the selected sound is refreshed. The static file system is built from the application context
 * when the class loads and is shared with the two asset lookup helpers.
 */
package eu.ralravik.RalraVik_cz.utils.notification.sound;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.dependency.content.MediaStoreImpl;
import eu.ralravik.RalraVik_cz.dependency.content.resolver.ContentResolverImpl;
import eu.ralravik.RalraVik_cz.dependency.content.value.MediaImpl;
import eu.ralravik.RalraVik_cz.utils.FileUtils;
import eu.ralravik.RalraVik_cz.utils.filesystem.FileImpl;
import eu.ralravik.RalraVik_cz.utils.filesystem.FileSystemImpl;
import eu.ralravik.RalraVik_cz.utils.notification.RingtoneLoaderImpl;
import eu.ralravik.javalib.dependency.content.ContentValuesBuilder;
import eu.ralravik.javalib.utils.filesystem.File;
import eu.ralravik.javalib.utils.notification.sound.Sound;
import eu.ralravik.javalib.utils.notification.sound.SoundManager;
import eu.ralravik.javalib.utils.notification.sound.SoundManagerException;
import eu.ralravik.javalib.utils.notification.sound.SoundManagerImpl;

import java.util.HashSet;
import java.util.Set;

public class SoundManagerFactory {
    static private FileSystemImpl fileSystemImpl = new FileSystemImpl(App.getContext());

    public static void prepareNotificationSounds(Context context) {
        final SoundManager sm = new SoundManagerImpl(
                fileSystemImpl,
                new ContentResolverImpl(context),
                new MediaStoreImpl(new ContentValuesBuilder()),
                new MediaImpl(),
                getSoundsDestinationDir(),
                new RingtoneLoaderImpl(context),
                new SoundSettingsImpl()
        );
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // This set is the keep-list for removeOldSounds; a sound is added before its save
                // is tried, so a failed save still keeps it in the set.
                final Set<Sound> soundList = new HashSet<>();
                for (SoundTypes st : SoundTypes.values()) {
                    soundList.add(st.getSound());
                    // A failed save is logged and the loop goes on to the next type instead of
                    // aborting the setup.
                    try {
                        sm.save(st.getSound());
                    } catch (SoundManagerException e) {
                        Kocka.log("Notification sound not saved " + st);
                        e.printStackTrace();
                    }
                }
                // These steps run only after every save has been attempted, so cleanup and
                // selection see all sounds written in this pass.
                sm.prepareDefaultSound();
                sm.removeOldSounds(soundList);
                sm.unregisterSoundsWithoutFiles();
                sm.updateSelectedSound();
                return null;
            }
        }.execute();
    }

    private static File getSoundsDestinationDir() {
        // The path is the files root, then "/notification_sounds/", then the package name;
        // FileUtils prepares the directory before it is wrapped as a library File.
        java.io.File dest = new java.io.File(FileUtils.getFilesRootDirectory() + "/notification_sounds/" + App.getInstance().getPackageName());
        FileUtils.makeDirRXForAll(dest);
        return new FileImpl(dest);
    }

    /**
     * The lookup uses the raw asset name, without the config suffix that getFileName adds.
     */
    public static boolean notificationExists(SoundTypes type) {
        return fileSystemImpl.assetExists(type.getRawFileName());
    }

    public static Uri getAssetsFileUri(SoundTypes type) {
        return fileSystemImpl.getAssetsFileUri(type.getRawFileName());
    }
}
