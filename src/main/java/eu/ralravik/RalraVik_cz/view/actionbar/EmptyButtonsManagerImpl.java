/*
 * A no-op ButtonsManager used by EmptyActionBarFiller: every method ignores its arguments and
 * returns this. Chained calls written for ButtonsManagerImpl therefore run unchanged when there is
 * no action bar.
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

import eu.ralravik.javalib.data.event.sort.MyGamesEventEntity;
import eu.ralravik.javalib.data.participant.MyTeamsParticipant;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.actionbar.view.ButtonsManager;
import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;
import eu.ralravik.javalib.mvp.utils.ViewListener;

public class EmptyButtonsManagerImpl implements ButtonsManager {

    @Override
    public ButtonsManager setButtonState(ActionBarFiller.ButtonState state) {
        return this;
    }

    @Override
    public ButtonsManager setShareButtonInfo(ShareIconView.ShareInfo shareInfo) {
        return this;
    }

    @Override
    public ButtonsManager clearShareButton() {
        return this;
    }

    @Override
    public ButtonsManager setMyLeaguesButtonTemplate(String template, int emblemResource) {
        return this;
    }

    /**
     * Listeners passed to this and the other listener setters are dropped and never invoked, so no
     * click callback reaches the caller.
     */
    @Override
    public ButtonsManager setLeftButtonListener(ViewListener.OnClickListener listener) {
        return this;
    }

    @Override
    public ButtonsManager setCalendarButtonListener(ViewListener.OnClickListener listener) {
        return this;
    }

    @Override
    public ButtonsManager setMyGamesTrashButtonListener(ViewListener.OnClickListener listener) {
        return this;
    }

    @Override
    public ButtonsManager setMyTeamsSearchButtonListener(ViewListener.OnClickListener listener) {
        return this;
    }

    @Override
    public ButtonsManager setLeftButtonIcon(int id) {
        return this;
    }

    @Override
    public ButtonsManager setCloseRightPaneButtonListener(ViewListener.OnClickListener listener) {
        return this;
    }


    @Override
    public ButtonsManager setCloseRightPaneButtonIcon(int id) {
        return this;
    }

    @Override
    public ButtonsManager setMyGamesButtonEvent(MyGamesEventEntity event) {
        return this;
    }

    @Override
    public ButtonsManager setMyTeamsButtonParticipant(MyTeamsParticipant participant) {
        return this;
    }

    @Override
    public ButtonsManager setMyLeaguesButtonListener(MyLeaguesButtonOnClickListener myLeaguesButtonOnClickListener) {
        return this;
    }

    @Override
    public ButtonsManager setShareButtonListener(ShareButtonOnClickListener shareHandler) {
        return this;
    }

    /**
     * No sport menu is enabled or disabled, whatever the activity.
     */
    @Override
    public ButtonsManager setSportMenuEnabled(boolean isEnabled) {
        return this;
    }

    @Override
    public ButtonsManager setSearchButtonListener(ViewListener.OnClickListener listener) {
        return this;
    }
}
