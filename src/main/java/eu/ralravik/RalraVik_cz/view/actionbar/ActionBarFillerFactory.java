/*
 * Builds an ActionBarFiller from a buttons manager, a background filler and a title filler, all
 * working over views found in the action bar layout. The activity variant works over the whole bar
 * with placeholders turned off. The fragment variant scopes everything to one pane wrapper and
 * tracks placeholders. A do-nothing filler is also offered.
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

import android.view.View;
import android.widget.ImageView;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.RightPaneFragment;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

public class ActionBarFillerFactory {

    /**
     * Buttons and title are looked up in the whole bar; the background color goes on leftPartWrap,
     * or on abView itself when the layout has no such wrapper.
     */
    public static ActionBarFiller makeActionBarFiller(final View abView, final LsFragmentActivity activity) {
        final ImageView background = (ImageView) abView.findViewById(R.id.actionbarBackground);
        View leftPartWrap = abView.findViewById(R.id.leftPartWrap);

        return new LsActivityActionBarFiller(
                new ButtonsManagerImpl(abView, activity, new EmptyButtonsPlaceHolderManager()),
                new BackgroundFillerImpl(leftPartWrap==null ? abView : leftPartWrap, background),
                TitleFillerFactory.make(abView),
                activity, abView);
    }

    public static ActionBarFiller makeActionBarFiller(final View abView, LsFragmentActivity activity, LsFragment fragment) {

        View leftPartWrap = null;
        ImageView background = null;
        // Only a RightPaneFragment uses the right wrapper and right background; any other
        // fragment, or null, takes the left ones.
        if(fragment instanceof RightPaneFragment) {
            leftPartWrap = abView.findViewById(R.id.rightPartWrap);
            background = (ImageView) abView.findViewById(R.id.rightActionbarBackground);
        }
        // Falls back to the left wrapper and the shared background when the layout lacks the
        // right-pane ids.
        if(leftPartWrap == null) {
            leftPartWrap = abView.findViewById(R.id.leftPartWrap);
        }
        if(background == null)
            background = (ImageView) abView.findViewById(R.id.actionbarBackground);

        ButtonsPlaceHolderManagerImpl buttonsPlaceHolderManager = new ButtonsPlaceHolderManagerImpl(leftPartWrap);
        ButtonsManagerImpl buttonsManager = new ButtonsManagerImpl(leftPartWrap, activity, buttonsPlaceHolderManager);
        // Called after the ButtonsManagerImpl constructor has registered every button with this
        // placeholder manager.
        buttonsPlaceHolderManager.registerOnLayoutChangeListener();
        return new LsActivityActionBarFiller(
                buttonsManager,
                new BackgroundFillerImpl(leftPartWrap, background),
                TitleFillerFactory.make(leftPartWrap),
                activity, abView);
    }

    public static ActionBarFiller makeEmptyActionBarFiller() {
        return new EmptyActionBarFiller();
    }

    /**
     * No-op placeholder manager for the activity variant; ButtonsManagerImpl calls it on every
     * lookup and every state change, so it cannot be null.
     */
    private static class EmptyButtonsPlaceHolderManager implements ButtonsPlaceHolderManager {
        @Override
        public void registerOnLayoutChangeListener() {
        }

        @Override
        public void registerButton(View view, Side side) {
        }

        @Override
        public void updatePlaceHoldersVisibility() {
        }
    }
}
