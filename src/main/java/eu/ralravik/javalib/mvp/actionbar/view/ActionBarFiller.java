/*
 * Chainable interface for filling an action bar with a title, subtitle, background and share info,
 * either directly or from a Sport. Button visibility is handled by the ButtonsManager it exposes,
 * using the ButtonState values defined here.
 */
package eu.ralravik.javalib.mvp.actionbar.view;

import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;

public interface ActionBarFiller {
    /**
     * Supplies the id, name and config that the Sport overloads of setTitle, setBackground and
     * setupSport take in one argument.
     */
    interface Sport {
        int getId();
        String getActionBarName();
        ActionBarConfig getActionBarConfig();
    }

    /**
     * Show and hide commands for action bar buttons, each with a fixed numeric id from 0 to 18.
     */
    enum ButtonState {
        HIDE_CALENDAR(0),
        SHOW_CALENDAR(1),
        HIDE_MYGAMES_TRASH(2),
        SHOW_MYGAMES_TRASH(3),
        HIDE_ALL(4),
        SHOW_CLOSE_RIGHTPANE( 5 ),
	    HIDE_CLOSE_RIGHTPANE( 6 ),
        HIDE_MYLEAGUES( 7 ),
        SHOW_MYLEAGUES( 8 ),
        SHOW_MYGAMES( 9 ),
        HIDE_MYGAMES( 10 ),
	    SHOW_SHARE( 11 ),
        HIDE_SHARE( 12 ),
	    SHOW_MYTEAMS_SEARCH( 13 ),
	    HIDE_MYTEAMS_SEARCH( 14 ),
	    SHOW_MYTEAMS( 15 ),
	    HIDE_MYTEAMS( 16 ),
	    SHOW_SEARCH( 17 ),
	    HIDE_SEARCH( 18 )
        ;

        private int id;

        ButtonState(int id) {
            this.id = id;
        }

	    /**
	     * Linear scan over all states; an id outside 0 to 18 returns null, so callers must handle
	     * a missing state.
	     */
	    public static ButtonState getById(final int id) {
		    for (ButtonState state : values()) {
			    if (state.id == id) {
				    return state;
			    }
		    }
		    return null;
	    }

	    public int getId() {
		    return id;
	    }
	}

    ActionBarFiller setSubTitle(String subTitle);
	ActionBarFiller setTitle(String title);
	ActionBarFiller setTitle(Sport sport);
	ActionBarFiller setBackground(ActionBarConfig background);
	ActionBarFiller setBackground(Sport sport);
	ActionBarFiller setShareButtonInfo(ShareIconView.ShareInfo shareInfo);
	ActionBarFiller clearShareButton();
	ButtonsManager getButtonsManager();
	ActionBarFiller setupSport(Sport sport);
}
