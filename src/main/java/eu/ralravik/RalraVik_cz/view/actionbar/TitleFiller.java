package eu.ralravik.RalraVik_cz.view.actionbar;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

/**
 * Writes the title and subtitle text of the action bar header.
 */
interface TitleFiller {

	void setSubTitle(String text);
	void setTitle(ActionBarFiller.Sport sport);

	/**
	 *
	 * @param text label that will be on actionbar title
	 */
	void setTitle(String text);
}
