package eu.ralravik.javalib.service.apkSelfUpdate;

/**
 * Keeps the id of the running APK download, -1 when there is none.
 */
public interface DownloadInfoStorage {
	long loadDownloadId();

	void saveDownloadId(long downloadId);
}
