package eu.ralravik.RalraVik_cz.view.dialog;

import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.view.dialog.type.DialogView;
import eu.ralravik.RalraVik_cz.view.dialog.type.NetworkErrorDialogView;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class DialogManagerImpl implements DialogManager {

    private final LsFragmentActivity context;
    private final ViewGroup layout;
    private final View actionbarHelpScreenFrame;
    private final View actionbarLoadingFrame;
    private final View actionbarHelpScreenLoginFrame;

    private DialogManager.Types visibleDialog;
    private View dialogView;

    private final NetworkErrorDialogView.OnButtonClickListener networkErrorDialogListener;

    /**
     * Head is the lock with the highest type priority. 30 is only the initial capacity.
     */
    private PriorityQueue<DialogLock> dialogQueue = new PriorityQueue<>(
            30, new CallbackQueueComparator());

    /**
     * Iteration walks a snapshot, so a callback may add or remove callbacks while being notified.
     */
    private CopyOnWriteArrayList<Callbacks> callbacks = new CopyOnWriteArrayList<>();

    DialogManagerImpl(LsFragmentActivity context, ViewGroup layout,
                      ViewGroup actionbarLoadingFrame, ViewGroup actionbarHelpScreenFrame,
                      ViewGroup actionbarHelpScreenLoginFrame,
                      NetworkErrorDialogView.OnButtonClickListener networkErrorDialogListener) {
        this.networkErrorDialogListener = networkErrorDialogListener;
        this.context = context;
        this.layout = layout;
        this.actionbarLoadingFrame = actionbarLoadingFrame;
        this.actionbarHelpScreenFrame = actionbarHelpScreenFrame;
        this.actionbarHelpScreenLoginFrame = actionbarHelpScreenLoginFrame;
    }

    @Override
    public DialogManager.Types getVisibleDialog() {
        return visibleDialog;
    }

    public void addCallbacks(DialogManager.Callbacks callbacks) {
        // A callback object is registered at most once, so it is notified once per event.
        if (!this.callbacks.contains(callbacks)) {
            Kocka.log("'" + callbacks + "' callbacks added");
            this.callbacks.add(callbacks);
        }
    }

    public void removeCallbacks(DialogManager.Callbacks callbacks) {
        Kocka.log("'" + callbacks + "' callbacks removed");
        this.callbacks.remove(callbacks);
    }

    private void runShowDialogCallbacks(DialogManager.Types dialogType) {
        for (DialogManager.Callbacks callback : callbacks) {
            callback.onShowDialog(dialogType);
        }
    }

    private void runDialogHiddenCallbacks(DialogManager.Types dialogType) {
        for (DialogManager.Callbacks callback : callbacks) {
            callback.onHideDialog(dialogType);
        }
    }

    /**
     * Requests to show new dialog. The dialog is shown to user if there are no
     * higher priority dialog opened or there are no dialogs.
     *
     * @param dialogLock
     */
    @Override
    public void show(DialogLock dialogLock) {

        // The same lock instance is queued only once however often show() is called.
        if (!dialogQueue.contains(dialogLock))
            dialogQueue.add(dialogLock);


        DialogLock queueDialog = dialogQueue.peek();

        // The winning type is already on screen. No view is rebuilt and no show callbacks run; the
        // caller only gets the current view.
        if (visibleDialog == queueDialog.dialogType) {
            dialogLock.onViewCreated(dialogView);
            return;
        }

        visibleDialog = queueDialog.dialogType;
        Kocka.log("Dialog '" + visibleDialog + "' shown by '" + dialogLock.classIdent);
        addDialogView(queueDialog.dialogType);
        dialogLock.onViewCreated(dialogView);
        runShowDialogCallbacks(queueDialog.dialogType);
    }

    /**
     * Adds dialog view to the layout that is specific to the dialog type.
     *
     * @param dialogType
     */
    private void addDialogView(DialogManager.Types dialogType) {
        // Clears the previous dialog so the layout holds one dialog view at a time.
        layout.removeAllViews();
        DialogView dialogView = dialogType.getViewInstance(context);
        // The listener is attached here because getViewInstance builds the view without it.
        if (dialogView instanceof NetworkErrorDialogView) {
            ((NetworkErrorDialogView) dialogView).setOnButtonClickListener(networkErrorDialogListener);
        }
        layout.addView(dialogView);
        this.dialogView = dialogView;

        // Exactly one action bar frame stays visible. Default covers LOADING, NETWORK_ERROR,
        // HELP_SCREEN_DETAIL and HELP_SCREEN_NEW_FEATURE, which all use the loading frame.
        switch (dialogType) {
            case HELP_SCREEN_LOGIN:
                setVisibility(actionbarLoadingFrame, View.GONE);
                setVisibility(actionbarHelpScreenFrame, View.GONE);
                setVisibility(actionbarHelpScreenLoginFrame, View.VISIBLE);
                break;
            case HELP_SCREEN:
                setVisibility(actionbarLoadingFrame, View.GONE);
                setVisibility(actionbarHelpScreenLoginFrame, View.GONE);
                setVisibility(actionbarHelpScreenFrame, View.VISIBLE);
                break;
            default:
                setVisibility(actionbarHelpScreenFrame, View.GONE);
                setVisibility(actionbarHelpScreenLoginFrame, View.GONE);
                setVisibility(actionbarLoadingFrame, View.VISIBLE);
        }
    }

    private void setVisibility(View view, int visibility) {
        // Action bar frames may be absent, so null views are skipped.
        if(view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Forces the dialogs to be closed including the locks of the feature
     *
     * @param dialogType the type of dialog to be force closed
     */
    @Override
    public void hideAll(DialogManager.Types dialogType) {
        // Drops every queued lock of this type first, because the new lock below matches no queued
        // instance.
        removeCallbacksForDialogType(dialogType);
        hide(new DialogLock(null, dialogType));
    }

    /**
     * Removes the dialog lock from the queue and either shows the next queued
     * dialog or hides the visible one if the queue is empty.
     *
     * @param dialogLock the dialog to remove
     */
    @Override
    public void hide(DialogLock dialogLock) {
        // Removes only this exact instance; other locks of the same type keep the dialog alive.
        dialogQueue.remove(dialogLock);

        // With nothing visible, hide only updates the queue.
        if (visibleDialog != null) {
            if (!dialogQueue.isEmpty()) {
                showNextDialog();
            } else {
                Kocka.log("Dialog '" + visibleDialog + "' hidden by '" + dialogLock.classIdent);
                removeDialogView(visibleDialog);
                visibleDialog = null;
                runDialogHiddenCallbacks(dialogLock.dialogType);
            }
        }
    }

    /**
     * Removes locks from the queue for specific dialog type
     *
     * @param dialogType the type of dialog to remove the corresponding locks.
     */
    private void removeCallbacksForDialogType(DialogManager.Types dialogType) {
        Set<DialogLock> callbacksToRemoveSet = new HashSet<>();
        Iterator<DialogLock> it = dialogQueue.iterator();
        DialogLock lockItem;
        while (it.hasNext()) {
            lockItem = it.next();
            if (lockItem.dialogType == dialogType)
                callbacksToRemoveSet.add(lockItem);
        }

        for (DialogLock lock : callbacksToRemoveSet) {
            dialogQueue.remove(lock);
        }
    }

    /**
     * Shows next queued dialog if its type differs from the visible one
     *
     * @return true if the visible dialog stays, false if the next dialog was shown
     */
    private boolean showNextDialog() {
        // Called only with a non-empty queue, so peek does not return null.
        DialogLock dialogLock = dialogQueue.peek();

        if (visibleDialog == dialogLock.dialogType) {
            return true;
        } else {
            // The head is taken off and show() queues it again, so it stays queued. visibleDialog
            // is cleared first so show() skips its early return and builds the new view.
            dialogQueue.poll();
            Kocka.log("Dialog '" + visibleDialog + "' hidden by next dialog '" + dialogLock.dialogType+"' " + dialogLock.classIdent);
            removeDialogView(visibleDialog);
            runDialogHiddenCallbacks(visibleDialog);
            visibleDialog = null;
            show(dialogLock);
            return false;
        }
    }

    /**
     * Remove dialog from the layout specific to the dialog type
     *
     * @param dialogType the type of dialog to remove
     */
    private void removeDialogView(DialogManager.Types dialogType) {
        layout.removeAllViews();
        dialogView = null;
        // Hides only the frame that addDialogView opened for this type.
        switch (dialogType) {
            case HELP_SCREEN_LOGIN:
                setVisibility(actionbarHelpScreenLoginFrame, View.GONE);
                break;
            case HELP_SCREEN:
                setVisibility(actionbarHelpScreenFrame, View.GONE);
                break;
            default:
                setVisibility(actionbarLoadingFrame, View.GONE);
        }
    }

    class CallbackQueueComparator implements Comparator<DialogLock> {
        @Override
        public int compare(DialogLock dialogLock1, DialogLock dialogLock2) {
            // Sorts in descending priority, so peek() returns the highest-priority lock.
            return dialogLock1.dialogType.priority > dialogLock2.dialogType.priority ? -1 :
                    (dialogLock1.dialogType.priority < dialogLock2.dialogType.priority ? 1 : 0);
        }
    }
}
