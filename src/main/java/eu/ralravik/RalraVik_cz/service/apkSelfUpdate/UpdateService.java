/*
 * Runs the app's self-update: when config delivers a new apk URL, it asks the user, downloads the
 * apk, checks it and launches the system installer. start hooks onUpdate into the config listener.
 * showDialog either reattaches to a download already running, using the id that onStart saved, or
 * shows a prompt whose update button leads to downloadAndInstallApk. A downloaded file is
 * installed only if its package name, signatures and versionName match this app and the version in
 * the URL. The isOpen flag allows one prompt at a time, and closing the prompt stops further
 * config updates.
 */
package eu.ralravik.RalraVik_cz.service.apkSelfUpdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.app.AlertDialogBuilderCompat;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.net.downloader.Callbacks;
import eu.ralravik.RalraVik_cz.net.downloader.FileDownloader;
import eu.ralravik.RalraVik_cz.utils.FileUtils;
import eu.ralravik.javalib.service.apkSelfUpdate.DownloadInfoStorage;
import eu.ralravik.javalib.service.apkSelfUpdate.UpdateProgressDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateService {

    /**
     * Captures the digits and dots between the last underscore and the final .apk. For a URL
     * ending in "app_5.12.1.apk" group 1 is "5.12.1", and "app_.apk" gives an empty string.
     */
    private static final Pattern APP_VERSION_PATTERN = Pattern.compile(".*\\_([0-9\\.]*)\\.apk$");
    /**
     * A fixed name means each download overwrites the same file, so getApkFile can find it without
     * knowing the URL.
     */
    private static final String APK_FILE_NAME = "app.apk";
    private final UpdateProgressDialog updateProgressDialog;
    private final DownloadInfoStorage downloadInfoStorage;
    private final UpdateConfigListener updateConfigListener;
    private final FileDownloader fileDownloader;

    private Activity activity;
    /**
     * Stays true while a prompt or a started download is in progress; setDialogIsClosed resets it.
     */
    private boolean isOpen;

    public UpdateService(
            Activity activity,
            UpdateProgressDialog updateProgressDialog,
            DownloadInfoStorage downloadInfoStorage,
            FileDownloader fileDownloader,
            UpdateConfigListener updateConfigListener
    ) {
        this.activity = activity;
        this.fileDownloader = fileDownloader;
        // Field initializers run before the constructor body, so fileDownloaderCallback, declared
        // further down, is already assigned here.
        fileDownloaderCallback.setVisibleInDownloadUI(true);
        this.updateProgressDialog = updateProgressDialog;
        this.downloadInfoStorage = downloadInfoStorage;
        this.updateConfigListener = updateConfigListener;
    }

    /**
     * Checks both the external and the internal files root, since either may hold the download.
     */
    public static void removeApk() {
        File apkFile = getApkFileFromStorage(FileUtils.getFilesRootDirectory());
        if (apkFile.exists()) {
            apkFile.delete();
        }
        File apkFileInternal = getApkFileFromStorage(FileUtils.getInternalFilesRootDirectory());
        if (apkFileInternal.exists()) {
            apkFileInternal.delete();
        }
    }

    public void start() {
        updateConfigListener.start(onUpdate);
    }

    /**
     * The progress dialog is dismissed, and with activity null later config updates show no dialog.
     */
    public void recycle() {
        updateConfigListener.stop();
        updateProgressDialog.dismiss();
        activity = null;
    }

    private UpdateConfigListener.OnUpdate onUpdate = new UpdateConfigListener.OnUpdate() {
        @Override
        public void onUpdate(String url) {
            showDialog(url);
        }
    };

    private void showDialog(final String url) {
        // checkAndSetDialogIsOpen returns the previous flag and sets it, so a second config update
        // that arrives while a prompt is open does nothing.
        if (!checkAndSetDialogIsOpen()) {
            if (activity != null) {
                // If a download with a saved id is still running, the callback is attached to it
                // and only the progress bar is shown, skipping the question.
                if (appendToActiveDownload()) {
                    updateProgressDialog.show();
                } else {
                    AlertDialog.Builder builder = AlertDialogBuilderCompat.create(new ContextThemeWrapper(activity, R.style.UnsupportedVersionDialog));
                    builder.setTitle(Translate.get("TRANS_PORTABLE_UNSUPPORTED_VERSION_DIALOG_TITLE"));
                    builder.setMessage(Translate.get("TRANS_PORTABLE_UNSUPPORTED_VERSION_DIALOG_MESSAGE"));
                    builder.setPositiveButton(Translate.get("TRANS_PORTABLE_UNSUPPORTED_VERSION_DIALOG_UPDATE_BUTTON"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            downloadAndInstallApk(url);
                        }
                    }).setNegativeButton(Translate.get("TRANS_PORTABLE_UNSUPPORTED_VERSION_DIALOG_CANCEL_BUTTON"),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    setDialogIsClosed();
                                }
                            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            setDialogIsClosed();
                        }
                    });
                    // Clicking the update button also dismisses the dialog, so every path,
                    // including confirm, ends in setDialogIsClosed through this listener.
                    AlertDialog alert = builder.show();
                    alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            setDialogIsClosed();
                        }
                    });
                }
            }
        }
    }

    private void updateFromFile(Uri pFilePath) {
        File file = new File(pFilePath.getPath());
        if (file.exists()) {
            // make the downloaded file readable for the package installer
            FileUtils.makeDirRXForAll(file);

            Intent promptInstall = new Intent(Intent.ACTION_VIEW).setDataAndType(pFilePath, "application/vnd.android.package-archive");
            // The installer is started from the application context rather than an activity, which
            // Android allows only with FLAG_ACTIVITY_NEW_TASK.
            promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(promptInstall);
        }
    }

    private boolean compareVersionWithDownloadedApk(String expectedVersion) {
        return compareVersionWithApkFile(getApkFile(), expectedVersion);
    }

    /**
     * Returns true only when the file exists, parses as a package, passes isSignedAsInstalledApp,
     * and its versionName compares equal (0) to the expected version. For example, expected
     * "5.12.1" against an apk whose versionName is "5.12.0" gives false and keeps the file.
     */
    private boolean compareVersionWithApkFile(File file, String expectedVersion) {
        boolean result = false;
        if (file.exists()) {
            PackageManager pm = App.getContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // removeApk clears both the external and the internal copy, not only the file
            // examined.
            if (packageInfo == null) {
                Kocka.log("Invalid apk info", Kocka.Type.CRASHLYTICS);
                // delete the unreadable downloaded file so it is downloaded again
                removeApk();
            } else if (!isSignedAsInstalledApp(pm, packageInfo)) {
                Kocka.log("Apk package or signature mismatch", Kocka.Type.CRASHLYTICS);
                // delete the downloaded file that does not belong to this app
                removeApk();
            } else {
                Kocka.log("DownloadedAPK: VersionCode : " + packageInfo.versionCode + ", VersionName : " + packageInfo.versionName + ", Expected: " + expectedVersion);
                if (Common.compareVersions(expectedVersion, packageInfo.versionName) == 0) {
                    result = true;
                }
            }
        }
        return result;
    }

    private static boolean isSignedAsInstalledApp(PackageManager pm, PackageInfo archiveInfo) {
        String packageName = App.getContext().getPackageName();
        // The package name must equal this app's, and the archive must carry at least one
        // signature, before the installed signatures are read.
        if (!packageName.equals(archiveInfo.packageName) || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null) {
                return false;
            }
            // Compared as sets, so order does not matter, but both sides must hold exactly the
            // same signatures.
            return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // The installed package could not be looked up, which counts as a mismatch.
            return false;
        }
    }

    /**
     * Prefers the external root; if no file is there, it returns the internal path whether or not
     * that exists, and callers check exists.
     */
    private static File getApkFile() {
        File file = getApkFileFromStorage(FileUtils.getFilesRootDirectory());
        if (!file.exists()) {
            file = getApkFileFromStorage(FileUtils.getInternalFilesRootDirectory());
        }
        return file;
    }

    private static File getApkFileFromStorage(File fileRoot) {
        String apkFileStorageDir = Config.get(Keys.STORAGE_DIRECTORY_CUSTOM_APK);
        return new File(fileRoot, "/" + apkFileStorageDir + "/" + APK_FILE_NAME);
    }

    /**
     * A matching apk already on disk is installed without a new download. When the URL does not
     * fit the pattern, the expected version is "" and the stored apk is compared against that.
     */
    private void downloadAndInstallApk(String url) {
        String version = getVersionFromUrl(url);
        if (compareVersionWithDownloadedApk(version)) {
            updateFromFile(Uri.fromFile(getApkFile()));
        } else {
            updateProgressDialog.show();
            // A new download starts only when there is no running one to attach to; the progress
            // bar is shown in both cases.
            if (!appendToActiveDownload()) {
                String fileLocation = Config.get(Keys.STORAGE_DIRECTORY_CUSTOM_APK);
                fileDownloader.load(url, APK_FILE_NAME, fileLocation, fileDownloaderCallback, true);
            }
        }
    }

    private boolean appendToActiveDownload() {
        // -1 is treated as no saved id. The id comes from onStart and sits in storage shared by
        // all UpdateService instances, so a new instance can rejoin a download that an earlier one
        // started.
        final long downloadId = downloadInfoStorage.loadDownloadId();
        String fileLocation = Config.get(Keys.STORAGE_DIRECTORY_CUSTOM_APK);
        return downloadId != -1 && fileDownloader.addCallbackToActiveDownloadIfExists(downloadId, APK_FILE_NAME, fileLocation, fileDownloaderCallback, true);
    }

    private String getVersionFromUrl(String url) {
        final Matcher matcher = APP_VERSION_PATTERN.matcher(url);

        // This pattern has one group, so the first match is returned at once; no match gives "".
        while (matcher.find()) {
            if (matcher.groupCount() > 0) {
                return matcher.group(1);
            }
        }
        return "";
    }

    /**
     * Test-and-set: returns the old value and leaves the flag true.
     */
    private boolean checkAndSetDialogIsOpen() {
        boolean tmp = isOpen;
        if (!isOpen)
            isOpen = true;
        return tmp;
    }

    private void setDialogIsClosed() {
        isOpen = false;
        // Also unregisters the config listener, so once a prompt or download ends, no later config
        // change reaches showDialog until start is called again.
        updateConfigListener.stop();
    }

    private Callbacks fileDownloaderCallback = new Callbacks() {

        // Dialog work is posted to the main looper whatever thread the downloader calls back on.
        private Handler callbacksHandler = new Handler(Looper.getMainLooper());

        @Override
        public void onFinished(final Uri fileUri) {
            super.onFinished(fileUri);
            Kocka.log("Downloaded new apk file from: " + getUrl());
            // The flag is cleared at once, before the posted verification runs.
            setDialogIsClosed();
            callbacksHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateProgressDialog.setProgress(100);
                    // hide rather than dismiss keeps the dialog usable for a later show.
                    updateProgressDialog.hide();
                    // The file is checked against the version parsed from the download's URL. An
                    // unreadable or foreign file is deleted, and any mismatch leaves the installer
                    // closed.
                    if (compareVersionWithApkFile(new File(fileUri.getPath()), getVersionFromUrl(getUrl()))) {
                        updateFromFile(fileUri);
                    }
                }
            });
        }

        @Override
        public void onFail() {
            super.onFail();
            // On failure the bar is only hidden and the flag cleared; the saved download id is
            // left in storage.
            setDialogIsClosed();
            callbacksHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateProgressDialog.hide();
                }
            });
        }

        @Override
        public void onProgressChange(final int progress) {
            super.onProgressChange(progress);
            callbacksHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateProgressDialog.setProgress(progress);
                }
            });
        }

        @Override
        public void onStart(DownloadInfo downloadInfo) {
            super.onStart(downloadInfo);
            // Saving the id lets appendToActiveDownload in a later instance find this download.
            downloadInfoStorage.saveDownloadId(downloadInfo.downloadId);
        }
    };
}
