/*
 * Chainable interface for configuring action bar buttons: visibility through ButtonState, click
 * listeners, icon resources and the data that the my games, my teams, my leagues and share buttons
 * show. Each setter returns the manager so several calls can be joined in one statement.
 */
package eu.ralravik.javalib.mvp.actionbar.view;

import eu.ralravik.javalib.data.event.sort.MyGamesEventEntity;
import eu.ralravik.javalib.data.participant.MyTeamsParticipant;
import eu.ralravik.javalib.mvp.actionbar.view.icon.MyLeagueIconView;
import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;
import eu.ralravik.javalib.mvp.utils.ViewListener;

public interface ButtonsManager {

	/**
	 * Click callbacks receive the icon view that was clicked, so the handler can act on that view.
	 */
	interface ShareButtonOnClickListener {
		void onClick(ShareIconView shareIconView);
	}

	interface MyLeaguesButtonOnClickListener {
		void onClick(MyLeagueIconView myLeagueIconView);
	}

	/**
	 * Takes one ButtonState per call; showing and hiding different buttons needs one call each.
	 */
	ButtonsManager setButtonState(ActionBarFiller.ButtonState state);
	ButtonsManager setLeftButtonListener(ViewListener.OnClickListener listener);
	/**
	 * Takes a resource id for the icon rather than an image object.
	 */
	ButtonsManager setLeftButtonIcon(int resId);
	ButtonsManager setCloseRightPaneButtonListener(ViewListener.OnClickListener listener);
	ButtonsManager setCloseRightPaneButtonIcon(int resId);
	ButtonsManager setCalendarButtonListener(ViewListener.OnClickListener listener);
	ButtonsManager setMyGamesButtonEvent(MyGamesEventEntity event);
	ButtonsManager setMyGamesTrashButtonListener(ViewListener.OnClickListener listener);
	ButtonsManager setMyLeaguesButtonListener(MyLeaguesButtonOnClickListener listener);
	ButtonsManager setShareButtonListener(ShareButtonOnClickListener listener);
	ButtonsManager setShareButtonInfo(ShareIconView.ShareInfo shareInfo);
	ButtonsManager clearShareButton();
	ButtonsManager setMyTeamsButtonParticipant(MyTeamsParticipant participant);
	ButtonsManager setMyTeamsSearchButtonListener(ViewListener.OnClickListener listener);
	/**
	 * Sets the text shown when not subscribed together with a subscribed count.
	 */
	ButtonsManager setMyLeaguesButtonTemplate(String notSubscribedText, int subscribedCount);
	ButtonsManager setSportMenuEnabled(boolean enabled);
	ButtonsManager setSearchButtonListener(ViewListener.OnClickListener listener);
}
