package eu.ralravik.RalraVik_cz.view.showMore;

/**
 * Told when the "show more" row is clicked.
 */
public interface ShowMoreClickedListener {
    void onShowMoreClickedListener();
}
