package eu.ralravik.javalib.service.apkSelfUpdate;

/**
 * Shows the progress of the APK download, 0 to 100.
 */
public interface UpdateProgressDialog {
	void show();

	void hide();

	void dismiss();

	void setProgress(int progress);
}
