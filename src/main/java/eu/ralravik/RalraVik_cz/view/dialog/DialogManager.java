package eu.ralravik.RalraVik_cz.view.dialog;

import android.view.View;
import android.widget.ImageView;

import eu.ralravik.RalraVik_cz.HelpScreen;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.dialog.type.DialogView;
import eu.ralravik.RalraVik_cz.view.dialog.type.HelpScreenView;
import eu.ralravik.RalraVik_cz.view.dialog.type.LoadingFrameView;
import eu.ralravik.RalraVik_cz.view.dialog.type.NetworkErrorDialogView;

/**
 * DialogManager is responsible for presentation of dialogs in application.
 * There are means to lock and hide dialogs and provide callbacks for
 * locking and hiding of dialogs.
 *
 */
public interface DialogManager {

    /**
     * Enumerates all possible dialog types eligible for presentation
     */
    public enum Types {
        /**
         * Presents loading dialog
         */
        LOADING(5),
        /**
         * Presents user with network error
         */
        NETWORK_ERROR(10),
        /**
         * Presents only initial instructions to the user
         */
        HELP_SCREEN(0),
        /**
         * Presents instructions specific for the user choices he
         * made so far.
         */
        HELP_SCREEN_DETAIL(0),
        /**
         * Presents help screen for the login
         */
        HELP_SCREEN_LOGIN(0),
        /**
         * Presents help screen for the new feature.
         */
        HELP_SCREEN_NEW_FEATURE(0);

        /**
         * A higher value wins the queue. NETWORK_ERROR (10) beats LOADING (5), which beats every
         * help screen (0). Help screens tie at 0, so their order among themselves is not defined.
         */
        int priority;

        private Types(int priority) {
            this.priority = priority;
        }

        /**
         * Gets the view instance of the dialog type
         *
         * @param context the context within which the root view has to be created
         * @return new instance of dialog view
         */
        DialogView getViewInstance(LsFragmentActivity context) {
            // A new view is built on every call. The switch covers every constant, so null is
            // never returned.
            DialogView view = null;
            switch (this) {
                case HELP_SCREEN_LOGIN:
                    view = new HelpScreenView(context,
                            R.layout.help_screen_login_content_layout,
                            HelpScreen.Type.LOGIN);
                    break;
                case HELP_SCREEN:
                    // Two-pane activities get the landscape layout. HELP_SCREEN_DETAIL chooses its
                    // layout the same way.
                    int helpScreenLayout = context.isTwoPane() ?
                                R.layout.help_screen_land_content_layout :
                                R.layout.help_screen_content_layout;

                    view = new HelpScreenView(context,
                            helpScreenLayout,
                            HelpScreen.Type.MAIN);
                    break;
                case HELP_SCREEN_DETAIL:
                    int screenLayout = context.isTwoPane() ?
                            R.layout.help_screen_detail_land_content_container :
                            R.layout.help_screen_detail_content_layout;

                    view = new HelpScreenView(context,
                            screenLayout,
                            HelpScreen.Type.DETAIL);
                    break;
                case HELP_SCREEN_NEW_FEATURE:
                    HelpScreenView helpScreenView = (HelpScreenView) new HelpScreenView(context,
                            R.layout.help_screen_new_feature_layout,
                            HelpScreen.Type.NEW_FEATURE);

                    ImageView imageView = (ImageView)helpScreenView.findViewById(R.id.help_screen_new_feature_image);
                    // The image is set only when the layout contains the image view.
                    if(imageView!=null)
                        imageView.setImageResource(HelpScreen.getNewFeatureImageId());

                    view = helpScreenView;
                    break;
                case LOADING:
                    view = new LoadingFrameView(context);
                    break;
                case NETWORK_ERROR:
                    view = new NetworkErrorDialogView(context);
            }
            return view;
        }
    }

    /**
     * Callbacks class can be passed to DialogManager to enable
     * handling of the dialog callbacks.
     */
    public static abstract class Callbacks {
        /**
         * Occurs when new dialog is presented to the user
         *
         * @param dialogType the dialog type is of that shown dialog.
         */
        public void onShowDialog(Types dialogType) {}

        /**
         * Occurs when dialog is hidden and is not shown to the user
         *
         * @param dialogType the dialog type is of that hidden dialog.
         */
        public void onHideDialog(Types dialogType) {}
    }

    /**
     * DialogLock class can be passed to DialogManager for locking dialog.
     * In order to access the view after it's creation override the method onViewCreated.
     * The view can be access when:
     * - on the first request for dialog in queue
     * - if after dialog is hidden other dialog type is presented.
     */
    public static class DialogLock {

        /**
         * Names the requester in log text only. toString needs it to be non-null.
         */
        final Class classIdent;
        final Types dialogType;

        /**
         * DialogLock keeps identity equality, so the queue finds a lock only through the same
         * instance.
         */
        public DialogLock(Class<?> classIdentifier, Types dialogType) {
            this.classIdent = classIdentifier;
            this.dialogType = dialogType;
        }

        public String toString() {
            return "DialogLock{" +
                    "dialogType=" + dialogType +
                    ", classIdent=" + classIdent.getSimpleName() + "}";
        }

        /**
         * Receives the view of whichever dialog is visible when show() runs for this lock.
         */
        public void onViewCreated(View view) {}
    }

    /**
     * Adds new dialog callbacks
     *
     * @param callbacks object to override abstract methods
     */
    void addCallbacks(Callbacks callbacks);
    /**
     * Removes dialog callbacks if no longer needed
     *
     * @param callbacks object to override abstract methods
     */
    public void removeCallbacks(Callbacks callbacks);

    /**
     * @return currently visible dialog
     */
    public Types getVisibleDialog();

    /**
     * Request for showing dialog. The dialog is actually
     * presented if there isn't any dialog that has higher priority
     * or if there isn't any dialog on the dialog queue.
     *
     * @param dialogLock the dialog object that is showed
     */
    public void show(DialogLock dialogLock);

    /**
     * Removes dialog from the queue and hides it if there are no
     * dialogs remaining, otherwise the next queued dialog is shown.
     *
     * @param dialogLock the locked dialog object to hide
     */
    public void hide(DialogLock dialogLock);


    /**
     * Removes all locks of the dialog type from the queue and force hides the dialog
     *
     * @param dialogType the type of dialog to hide
     */
    public void hideAll(Types dialogType);
}
