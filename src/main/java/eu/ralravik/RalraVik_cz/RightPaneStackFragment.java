package eu.ralravik.RalraVik_cz;

/**
 * Fragment stack of the right pane in two pane mode.
 */
public class RightPaneStackFragment extends StackFragment implements RightPaneFragment {
}
