/*
 * Drives the self-update path from config to installer. The test appends a SELF_UPDATE_APP entry
 * to a temporary copy of the StandInServer data, and makes the package manager report one
 * signature for both the installed app and the APK path. It then starts the main screen, answers
 * the update dialog with its positive button, and waits for an ACTION_VIEW intent typed as an
 * Android package archive. That intent must point at the downloaded file, which must open as a zip
 * with one entry. The server data is reset and the temp file is deleted in finally.
 */
package eu.ralravik.RalraVik_cz.service.apkSelfUpdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.AppRunner;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.webConfig.WebConfigModel;
import eu.ralravik.RalraVik_cz.net.downloader.AsyncDownloader;
import eu.ralravik.RalraVik_cz.net.downloader.FileDownloader;
import eu.ralravik.RalraVik_cz.utils.FileUtils;
import standin.StandInServer;

/**
 * A web-config SELF_UPDATE_APP entry meant for this version makes the main screen ask; Update
 * downloads the APK from the stand-in, checks it and opens the package installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    @Test
    public void selfUpdateEntryAsksDownloadsChecksAndStartsInstaller() throws Exception {
        // The server must be up before the main screen starts, because the config check made at
        // start downloads from it.
        AppRunner.startServer();
        Path data = Files.createTempFile("standin-update", ".txt");
        // The usual data comes from the standin.data system property, or from the stubs file when
        // the property is unset. It is copied to a temp file so the shared file is never edited.
        List<String> lines = new ArrayList<>(Files.readAllLines(Paths.get(System.getProperty("standin.data", "stubs/standin/data.txt"))));
        // The entry's data field is the APK's URL on the local server. The test relies on its
        // fields making the entry apply to the running build, so that the dialog appears.
        lines.add("config | type=SELF_UPDATE_APP | data=http://127.0.0.1:8080/apk/app_2.19.0.apk | min=78");
        Files.write(data, lines);
        StandInServer.useData(data);
        try {
            // This is the path the download is written to. The archive-info stub and the installer
            // intent's URI are both checked against it, so all three must agree.
            File apk = new File(FileUtils.getFilesRootDirectory() + "/" + Config.get(Keys.STORAGE_DIRECTORY_CUSTOM_APK), "app.apk");
            String pkg = App.getContext().getPackageName();
            PackageManager pm = App.getContext().getPackageManager();
            // The same Signature object is set on the installed package and on the archive, so any
            // signature comparison in the update check finds them equal.
            Signature signature = new Signature("30820122");
            shadowOf(pm).getInternalMutablePackageInfo(pkg).signatures = new Signature[]{signature};
            // the host's package parser: the archive the stand-in serves is this app, 2.19.0, signed alike
            PackageInfo archive = new PackageInfo();
            archive.packageName = pkg;
            archive.versionName = "2.19.0";
            archive.signatures = new Signature[]{signature};
            // Archive info is keyed on the absolute path, so the stub answers only for the file at
            // apk.
            shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
            // a config download that an earlier test in this process left unanswered would serve this start
            WebConfigModel.stopChecking();
            // the host's DownloadManager downloads nothing, so the app's own downloader is used
            FileDownloader.getInstance().setDownloader(new AsyncDownloader());

            // Starting the main screen triggers the config download that carries the update entry.
            AppRunner.startMainScreen();
            // Waits up to 20 seconds for an alert dialog to be shown, and casts the latest one to
            // the platform AlertDialog so its buttons can be reached.
            AlertDialog ask = AppRunner.waitFor(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), 20000);
            assertNotNull("the app asks to update", ask);
            // The message must be the translated text for the unsupported-version key. This ties
            // the dialog to the update entry and not to some other alert.
            assertEquals(Translate.get("TRANS_PORTABLE_UNSUPPORTED_VERSION_DIALOG_MESSAGE"), shadowOf(ask).getMessage().toString());
            // The positive button starts the download and the check of the file.
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // Drains started activities until one carries the package-archive MIME type.
            // Activities started for other reasons are consumed and dropped.
            Intent install = AppRunner.waitFor(() -> {
                Intent next;
                while ((next = shadowOf(App.getInstance()).getNextStartedActivity()) != null) {
                    if ("application/vnd.android.package-archive".equals(next.getType())) {
                        return next;
                    }
                }
                return null;
            }, 20000);
            assertNotNull("the downloaded APK goes to the installer", install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The data is a file URI to the download path itself.
            assertEquals(Uri.fromFile(apk), install.getData());
            // Opening the download as a zip proves the archive arrived whole; the served archive
            // has exactly one entry.
            try (ZipFile file = new ZipFile(apk)) {
                assertEquals("the stand-in's archive is downloaded", 1, file.size());
            }
        } finally {
            // Passing null returns the server to its default data for later tests.
            StandInServer.useData(null);
            Files.deleteIfExists(data);
        }
    }
}
