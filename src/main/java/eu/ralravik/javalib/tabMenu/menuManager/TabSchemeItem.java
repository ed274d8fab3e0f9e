package eu.ralravik.javalib.tabMenu.menuManager;

/**
 * A tab of a page's tab scheme.
 */
public interface TabSchemeItem {

    /**
     * The top tabs of a league page.
     */
    enum Id {
        STANDINGS,
        RESULTS,
        FIXTURES
    }
}
