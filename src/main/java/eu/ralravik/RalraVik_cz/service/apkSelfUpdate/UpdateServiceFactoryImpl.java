/*
 * Assembles an UpdateService from a progress dialog on the given activity, the FileDownloader
 * singleton, a config listener carrying the orientation-restore flag, and download-id storage. The
 * DataStorage under APK_DOWNLOAD_INFO is static, so every instance reads the same saved download
 * id. This is how a recreated activity can reattach to a download that is already running.
 */
package eu.ralravik.RalraVik_cz.service.apkSelfUpdate;

import android.app.Activity;

import eu.ralravik.RalraVik_cz.data.webConfig.WebConfigModel;
import eu.ralravik.RalraVik_cz.net.downloader.FileDownloader;
import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.javalib.service.apkSelfUpdate.DownloadInfoStorageImpl;

public class UpdateServiceFactoryImpl implements UpdateServiceFactory {

    private static final String STORAGE_KEY = "APK_DOWNLOAD_INFO";
    private static final eu.ralravik.javalib.storage.DataStorage downloadInfoStorage = new DataStorage(STORAGE_KEY);

    @Override
    public UpdateService makeInstance(Activity activity, boolean isRestoredAfterOrientationChange) {
        return new UpdateService(
                activity,
                new UpdateProgressDialogImpl(activity),
                new DownloadInfoStorageImpl(downloadInfoStorage),
                FileDownloader.getInstance(),
                new UpdateConfigListenerImpl(WebConfigModel.getConfigChangeManager(), isRestoredAfterOrientationChange)
        );
    }
}
