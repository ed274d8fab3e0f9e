package eu.ralravik.RalraVik_cz.view;

import eu.ralravik.RalraVik_cz.RightPaneFragment;

/**
 * A right pane fragment that keeps the main tab menu visible below it in single-pane mode.
 */
public interface RightPaneFragmentWithTabMenu extends RightPaneFragment {
}
