/*
 * Shows, hides and wires the action bar buttons, which are found once, by id, inside a given view.
 * The constructor looks each button up and registers it with a ButtonsPlaceHolderManager as a left
 * or right button. setButtonState then changes visibility and ends each call by asking that
 * manager to refresh. The other setters attach icons, content and click listeners and return this
 * for chaining. Visibility changes tolerate buttons missing from the layout, but most content and
 * listener setters expect the button to exist.
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

import android.view.View;
import android.widget.ImageButton;

import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.MyGamesIconViewImpl;
import eu.ralravik.RalraVik_cz.view.MyLeagueIconView;
import eu.ralravik.RalraVik_cz.view.MyTeamsIconViewImpl;
import eu.ralravik.RalraVik_cz.view.ShareIconView;
import eu.ralravik.javalib.data.event.sort.MyGamesEventEntity;
import eu.ralravik.javalib.data.participant.MyTeamsParticipant;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.actionbar.view.ButtonsManager;
import eu.ralravik.javalib.mvp.utils.ViewListener;

public class ButtonsManagerImpl implements ButtonsManager {
    private ImageButton abLeftButton;
    private ImageButton calendarButton;
    private ImageButton myGamesTrashButton;
    private ImageButton myTeamsSearchButton;
    private ImageButton closeRightPaneButton;
    private ImageButton searchButton;
    private MyGamesIconViewImpl myGamesButton;
    private MyTeamsIconViewImpl myTeamsButton;
    private ShareIconView shareButton;
    private MyLeagueIconView myLeaguesButton;
    /**
     * Used only to toggle the sport menu and to clear the share button's detail parent.
     */
    private LsFragmentActivity activity;
    private final ButtonsPlaceHolderManager buttonsPlaceHolderManager;

    /**
     * Root for every button lookup; the factory passes either the whole bar or one pane wrapper.
     */
    private View abCustomView;

    public ButtonsManagerImpl(View abCustomView, LsFragmentActivity activity, ButtonsPlaceHolderManager buttonsPlaceHolderManager) {
        this.abCustomView = abCustomView;
        this.activity = activity;
        this.buttonsPlaceHolderManager = buttonsPlaceHolderManager;
        // Only abLeftButton and closeRightPaneButton are registered as LEFT; the other eight
        // buttons are RIGHT.
        abLeftButton = (ImageButton) findViewAndRegisterForPlaceHolder(R.id.abLeftButton, ButtonsPlaceHolderManager.Side.LEFT);
        calendarButton = (ImageButton) findViewAndRegisterForPlaceHolder(R.id.callendarButton, ButtonsPlaceHolderManager.Side.RIGHT);
        myGamesTrashButton = (ImageButton) findViewAndRegisterForPlaceHolder(R.id.myGamesTrashButton, ButtonsPlaceHolderManager.Side.RIGHT);
        myTeamsSearchButton = (ImageButton) findViewAndRegisterForPlaceHolder(R.id.myTeamsSearchButton, ButtonsPlaceHolderManager.Side.RIGHT);
        myGamesButton = (MyGamesIconViewImpl) findViewAndRegisterForPlaceHolder(R.id.myGamesButton, ButtonsPlaceHolderManager.Side.RIGHT);
        // The my-games view is marked as shown in the action bar only when this layout contains
        // it.
        if (myGamesButton !=null) {
            myGamesButton.setInActionBar(true);
        }
        myTeamsButton = (MyTeamsIconViewImpl) findViewAndRegisterForPlaceHolder(R.id.myTeamsButton, ButtonsPlaceHolderManager.Side.RIGHT);
        shareButton = (ShareIconView) findViewAndRegisterForPlaceHolder(R.id.shareButton, ButtonsPlaceHolderManager.Side.RIGHT);
        closeRightPaneButton = (ImageButton) findViewAndRegisterForPlaceHolder(R.id.closeRightPaneButton, ButtonsPlaceHolderManager.Side.LEFT);
        myLeaguesButton = (MyLeagueIconView) findViewAndRegisterForPlaceHolder(R.id.myleaguesButton, ButtonsPlaceHolderManager.Side.RIGHT);
        searchButton = (ImageButton) findViewAndRegisterForPlaceHolder(R.id.searchButton, ButtonsPlaceHolderManager.Side.RIGHT);
    }

    /**
     * findViewById returns null when the id is absent; that null is still registered and stored,
     * so the show and hide helpers below check for null before touching a button.
     */
    View findViewAndRegisterForPlaceHolder(int id, ButtonsPlaceHolderManager.Side side) {
        View view = abCustomView.findViewById(id);
        buttonsPlaceHolderManager.registerButton(view, side);
        return view;
    }

    @Override
    public ButtonsManager setButtonState(ActionBarFiller.ButtonState state) {
        // Each state touches one button, except HIDE_ALL; a state with no matching case changes no
        // button but still reaches the placeholder refresh.
        switch (state) {
            case HIDE_CALENDAR:
                hideCalendarButton();
                break;
            case SHOW_CALENDAR:
                showCalendarButton();
                break;
            case SHOW_CLOSE_RIGHTPANE:
                showCloseRightPaneButton();
                break;
            case HIDE_CLOSE_RIGHTPANE:
                hideCloseRightPaneButton();
                break;
            case HIDE_MYGAMES_TRASH:
                hideMyGamesTrashButton();
                break;
            case SHOW_MYGAMES_TRASH:
                showMyGamesTrashButton();
                break;
            case SHOW_MYTEAMS_SEARCH:
                showMyTeamsSearchButton();
                break;
            case HIDE_MYTEAMS_SEARCH:
                hideMyTeamsSearchButton();
                break;
            // Hides only the calendar, my-games trash and search buttons; every other button keeps
            // its current visibility.
            case HIDE_ALL:
                hideCalendarButton();
                hideMyGamesTrashButton();
                hideSearch();
                break;
            case HIDE_MYLEAGUES:
                hideMyLeaguesButton();
                break;
            case SHOW_MYLEAGUES:
                showMyLeaguesButton();
                break;
            case SHOW_MYGAMES:
                showMyGamesButton();
                break;
            case HIDE_MYGAMES:
                hideMyGamesIcon();
                break;
            case SHOW_MYTEAMS:
                showMyTeamsButton();
                break;
            case HIDE_MYTEAMS:
                hideMyTeamsButton();
                break;
            case SHOW_SHARE:
                showShareButton();
                break;
            case HIDE_SHARE:
                hideShareIcon();
                break;
            case SHOW_SEARCH:
                showSearch();
                break;
            case HIDE_SEARCH:
                hideSearch();
                break;
        }
        // Runs after every state, matched or not, so the placeholder manager sees the current
        // visibility of the registered buttons.
        buttonsPlaceHolderManager.updatePlaceHoldersVisibility();

        return this;
    }

    private void hideMyGamesIcon() {
        if (myGamesButton !=null) {
            myGamesButton.setVisibility(View.GONE);
        }
    }

    private void hideShareIcon() {
        if (shareButton !=null) {
            shareButton.setVisibility(View.GONE);
        }
    }

    private void hideCalendarButton() {
        if (calendarButton !=null) {
            calendarButton.setVisibility(View.GONE);
        }
    }

    private void showCalendarButton() {
        if (calendarButton !=null) {
            calendarButton.setVisibility(View.VISIBLE);
        }
    }

    private void hideMyGamesTrashButton() {
        if (myGamesTrashButton !=null) {
            myGamesTrashButton.setVisibility(View.GONE);
        }
    }

    private void hideCloseRightPaneButton() {
        if (closeRightPaneButton !=null) {
            closeRightPaneButton.setVisibility(View.GONE);
        }
    }

    private void showCloseRightPaneButton() {
        if (closeRightPaneButton !=null) {
            closeRightPaneButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Showing the trash depends on stored games: with MyGames.count() at 0 the button is set GONE
     * even for SHOW_MYGAMES_TRASH, and with 1 or more it becomes VISIBLE.
     */
    private void showMyGamesTrashButton() {
        if (myGamesTrashButton !=null) {
            if(MyGames.count()>0) {
                myGamesTrashButton.setVisibility(View.VISIBLE);
            }else{
                myGamesTrashButton.setVisibility(View.GONE);
            }
        }
    }

    private void showMyTeamsSearchButton() {
        if(myTeamsSearchButton!=null) {
            myTeamsSearchButton.setVisibility(View.VISIBLE);
        }
    }

    private void hideMyTeamsSearchButton() {
        if(myTeamsSearchButton!=null) {
            myTeamsSearchButton.setVisibility(View.GONE);
        }
    }

    private void hideMyLeaguesButton() {
        if(myLeaguesButton!=null) {
            myLeaguesButton.setVisibility(View.GONE);
        }
    }

    private void showMyLeaguesButton() {
        if(myLeaguesButton!=null) {
            myLeaguesButton.setVisibility(View.VISIBLE);
        }
    }

    private void showMyGamesButton() {
        if(myGamesButton!=null) {
            myGamesButton.setVisibility(View.VISIBLE);
        }
    }

    private void showMyTeamsButton() {
        if(myTeamsButton!=null) {
            myTeamsButton.setVisibility(View.VISIBLE);
        }
    }

    private void hideMyTeamsButton() {
        if(myTeamsButton!=null) {
            myTeamsButton.setVisibility(View.GONE);
        }
    }

    private void showSearch() {
        if(searchButton!=null) {
            searchButton.setVisibility(View.VISIBLE);
        }
    }

    private void hideSearch() {
        if(searchButton!=null) {
            searchButton.setVisibility(View.GONE);
        }
    }

    private void showShareButton() {
        if(shareButton!=null) {
            shareButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ButtonsManager setLeftButtonIcon(int id) {
        // No null check here: the layout must contain abLeftButton before an icon is set.
        abLeftButton.setImageResource(id);
        return this;
    }

    @Override
    public ButtonsManager setCloseRightPaneButtonIcon(int id) {
        // The close-pane button may be absent, so this setter and its listener setter do nothing
        // in that case.
        if (closeRightPaneButton != null) {
            closeRightPaneButton.setImageResource(id);
        }
        return this;
    }

    @Override
    public ButtonsManager setMyGamesButtonEvent(MyGamesEventEntity event) {
        // Requires the my-games view; the event is handed straight to it.
        myGamesButton.setEvent(event);
        return this;
    }

    @Override
    public ButtonsManager setMyTeamsButtonParticipant(MyTeamsParticipant participant) {
        myTeamsButton.setParticipant(participant);
        return this;
    }

    @Override
    public ButtonsManager setMyLeaguesButtonListener(final ButtonsManager.MyLeaguesButtonOnClickListener myLeaguesButtonOnClickListener) {
        // The caller's listener receives the my-leagues view itself rather than a view id.
        myLeaguesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myLeaguesButtonOnClickListener.onClick(myLeaguesButton);
            }
        });
        return this;
    }

    @Override
    public ButtonsManager setShareButtonListener(final ShareButtonOnClickListener listener) {
        // As with my-leagues, the listener receives the share view itself, which must exist in the
        // layout.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(shareButton);
            }
        });
        return this;
    }

    @Override
    public ButtonsManager setSearchButtonListener(ViewListener.OnClickListener listener) {
        // Clicks are reported through makeViewOnClickListener as the clicked view's id.
        searchButton.setOnClickListener(makeViewOnClickListener(listener));
        return this;
    }

    @Override
    public ButtonsManager setSportMenuEnabled(boolean isEnabled) {
        // Only an EventListActivity has a sport menu to toggle; for any other activity this call
        // changes nothing and still returns this.
        if (activity instanceof EventListActivity) {
            EventListActivity activity = (EventListActivity) this.activity;
            if (isEnabled) {
                activity.enableSportMenu();
            } else {
                activity.disableSportMenu();
            }
        }
        return this;
    }

    @Override
    public ButtonsManager setMyLeaguesButtonTemplate(String template, int emblemResource) {
        // Passes the template text and emblem resource to the my-leagues view, which must exist in
        // the layout.
        myLeaguesButton.setTemplate(template, emblemResource);
        return this;
    }

    @Override
    public ButtonsManager setLeftButtonListener(ViewListener.OnClickListener listener) {
        // Like the calendar, trash and my-teams search setters, this one uses the button without a
        // null check.
        abLeftButton.setOnClickListener(makeViewOnClickListener(listener));
        return this;
    }

    @Override
    public ButtonsManager setCalendarButtonListener(ViewListener.OnClickListener listener) {
        calendarButton.setOnClickListener(makeViewOnClickListener(listener));
        return this;
    }

    @Override
    public ButtonsManager setMyGamesTrashButtonListener(ViewListener.OnClickListener listener) {
        myGamesTrashButton.setOnClickListener(makeViewOnClickListener(listener));
        return this;
    }

    @Override
    public ButtonsManager setMyTeamsSearchButtonListener(ViewListener.OnClickListener listener) {
        myTeamsSearchButton.setOnClickListener(makeViewOnClickListener(listener));
        return this;
    }


    @Override
    public ButtonsManager setCloseRightPaneButtonListener(ViewListener.OnClickListener listener) {
        if (closeRightPaneButton != null) {
            closeRightPaneButton.setOnClickListener(makeViewOnClickListener(listener));
        }
        return this;
    }

    @Override
    public ButtonsManager setShareButtonInfo(eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView.ShareInfo share) {
        // clearShareButton calls this with null share info.
        shareButton.setShareInfo(share);
        return this;
    }

    @Override
    public ButtonsManager clearShareButton() {
        // Detaches the activity's share detail parent first, then passes null share info to the
        // share view, which must exist.
        activity.setShareButtonDetailViewParent(null);
        setShareButtonInfo(null);
        return this;
    }

    /**
     * Turns an Android click into the ViewListener form by passing only view.getId(), so one
     * listener can serve several buttons and tell them apart by id.
     */
    private android.view.View.OnClickListener makeViewOnClickListener(final ViewListener.OnClickListener onClickListener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view.getId());
            }
        };
    }
}
