package eu.ralravik.RalraVik_cz;

import android.app.ProgressDialog;

/**
 * Base of the account screens: shows a progress dialog with the screen's loading message while a
 * request to the account server runs.
 */
public abstract class LsidLoadingAbstractActivity extends LsFragmentActivity {

	private ProgressDialog loadingDialog;

	protected abstract String getLoadingMessage();

	protected void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = ProgressDialog.show(this, null, getLoadingMessage(), true, false);
		}
	}

	protected void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	protected void onDestroy() {
		hideLoading();
		super.onDestroy();
	}

	@Override
	public boolean actionBarAccessPermitted(Object fragment) {
		return false;
	}
}
