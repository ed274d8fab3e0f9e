/*
 * Static entry point for building the dialog manager from outside this package. It passes the
 * activity, content layout, three action bar frames and the network-error button listener
 * unchanged to the package-private DialogManagerImpl constructor, which other packages cannot
 * call.
 */
package eu.ralravik.RalraVik_cz.view.dialog;

import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.view.dialog.type.NetworkErrorDialogView;

public class DialogManagerFactory {

    public static DialogManagerImpl makeInstance(LsFragmentActivity context, ViewGroup layout,
                                                 ViewGroup actionbarLoadingFrame, ViewGroup actionbarHelpScreenFrame,
                                                 ViewGroup actionbarHelpScreenLoginFrame,
                                                 NetworkErrorDialogView.OnButtonClickListener networkErrorDialogListener) {
        return new DialogManagerImpl(context, layout, actionbarLoadingFrame, 
                actionbarHelpScreenFrame, actionbarHelpScreenLoginFrame,
                networkErrorDialogListener);
    }
}
