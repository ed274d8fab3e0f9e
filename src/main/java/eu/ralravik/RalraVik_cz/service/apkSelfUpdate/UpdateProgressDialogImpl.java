/*
 * Adapts Android's ProgressDialog to UpdateProgressDialog, showing download progress as a
 * horizontal bar. The bar is determinate with ProgressDialog's default maximum of 100, so
 * setProgress takes percent values. show resets the bar to 0 first. hide keeps the dialog for a
 * later show, while dismiss tears it down.
 */
package eu.ralravik.RalraVik_cz.service.apkSelfUpdate;

import android.app.Activity;
import android.app.ProgressDialog;

import eu.ralravik.javalib.service.apkSelfUpdate.UpdateProgressDialog;

public class UpdateProgressDialogImpl implements UpdateProgressDialog {

    private final ProgressDialog progressDialog;

    public UpdateProgressDialogImpl(Activity activity) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("Downloading apk");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(false);
    }

    @Override
    public void show() {
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    @Override
    public void hide() {
        progressDialog.hide();
    }

    @Override
    public void dismiss() {
        progressDialog.dismiss();
    }

    @Override
    public void setProgress(int progress) {
        progressDialog.setProgress(progress);
    }
}
