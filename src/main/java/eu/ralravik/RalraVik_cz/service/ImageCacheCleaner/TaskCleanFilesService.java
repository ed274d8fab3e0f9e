/*
 * Background service, started by OnAlarmReceiver, that empties the image cache folder at most once
 * every seven days even though it is woken daily. The time of the last cleaning is kept in a
 * private SharedPreferences file. onHandleIntent, which IntentService runs off the main thread,
 * compares that time with now, and only when enough time has passed deletes the files and stores
 * the new time.
 */
package eu.ralravik.RalraVik_cz.service.ImageCacheCleaner;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.utils.FileUtils;

import java.io.File;

public class TaskCleanFilesService extends IntentService {
    /**
     * 1000*60*60*24*7 = 604,800,000 ms, seven days; the product stays within int range before it
     * is widened to long.
     */
    private static final long CLEAN_CACHE_TTL = 1000 * 60 * 60 * 24 * 7;
    private static final String STORAGE_KEY = "LAST_RUN_MILLIS_PREF";
    private static final String LAST_RUN_MILLIS_PREF_FIELD = "LAST_RUN_MILLIS_PREF_FIELD";

    public TaskCleanFilesService() {
        super("TaskCleanFilesService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final SharedPreferences sharedPref = getApplicationContext().
                getSharedPreferences(STORAGE_KEY,Context.MODE_PRIVATE);
        // The default of 0 makes the first run always clean, because the time elapsed since the
        // epoch far exceeds seven days.
        long timeLastRun = sharedPref.getLong(LAST_RUN_MILLIS_PREF_FIELD, 0);
        //clean at most once per CLEAN_CACHE_TTL
        if (System.currentTimeMillis() - timeLastRun > CLEAN_CACHE_TTL) {
            long deleted = deleteFiles(FileUtils.getFilesRootDirectory() +
                    "/" + Config.get(Keys.STORAGE_DIRECTORY_IMAGE) + "/");
            Kocka.log("Clean image cache, deleted " + deleted + " files");
            SharedPreferences.Editor editor = sharedPref.edit();
            // The time is stored even when nothing was deleted, so the next cleaning waits another
            // seven days. commit writes synchronously, which is fine on this worker thread.
            editor.putLong(LAST_RUN_MILLIS_PREF_FIELD, System.currentTimeMillis());
            editor.commit();
        }
    }

    /**
     * Deletes only the direct children of the folder; a non-empty subfolder fails File.delete and
     * is not counted. A missing folder returns 0, and any exception ends the loop and returns the
     * count reached so far.
     */
    private long deleteFiles(String folderLocation) {
        long count = 0;
        try {
            File dir = new File(folderLocation);
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (f.delete())
                            count++;
                    }
                }
            }
        } catch (Exception e) {

        }
        return count;
    }



}
