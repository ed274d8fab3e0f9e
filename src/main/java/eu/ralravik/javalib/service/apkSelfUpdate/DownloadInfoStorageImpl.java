/*
 * Stores the running APK download id as a long under a single key of the given data storage.
 */
package eu.ralravik.javalib.service.apkSelfUpdate;

import eu.ralravik.javalib.storage.DataStorage;

public class DownloadInfoStorageImpl implements DownloadInfoStorage {

	private static final String DOWNLOAD_ID_KEY = "DOWNLOAD_ID";

	private final DataStorage dataStorage;

	public DownloadInfoStorageImpl(DataStorage dataStorage) {
		this.dataStorage = dataStorage;
	}

	@Override
	public long loadDownloadId() {
		// A missing key reads as -1, the same as a saved -1.
		return dataStorage.getLong(DOWNLOAD_ID_KEY, -1);
	}

	@Override
	public void saveDownloadId(long downloadId) {
		dataStorage.putLong(DOWNLOAD_ID_KEY, downloadId);
	}
}
