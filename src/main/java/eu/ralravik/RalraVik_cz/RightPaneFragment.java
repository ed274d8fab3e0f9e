package eu.ralravik.RalraVik_cz;

/**
 * Marks the fragments that are shown in the right pane in two pane mode.
 */
public interface RightPaneFragment {
}
