package eu.ralravik.RalraVik_cz.view.actionbar;

/**
 * Reacts to the action bar buttons of a screen.
 */
public interface ActionBarListener {
    void onLeftButtonClicked();
}
