package eu.ralravik.RalraVik_cz;

/**
 * Help screens shown when the main screen comes up.
 */
public class HelpScreenHelper {

	/**
	 * The main help goes first. A user who gets it is new to the app, so the new feature help is
	 * marked as seen; otherwise the new feature help is shown, if the app has one.
	 */
	public static void showStartupHelpScreens() {
		boolean mainHelpShown = HelpScreen.show(HelpScreen.Type.MAIN);
		HelpScreen.showNewFeature(mainHelpShown);
	}
}
