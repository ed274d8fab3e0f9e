package eu.ralravik.RalraVik_cz.utils;

/**
 * The tabs of the main screen, in their order on the tab host.
 */
public enum TabTypes {
    MATCHES("matches"),
    LIVE_MATCHES("live"),
    MYGAMES("mygames"),
    TABLES("tables");

    private final String tabString;

    TabTypes(String tabString) {
        this.tabString = tabString;
    }

    /**
     * The tab host's tag of the tab.
     */
    public String getTabString() {
        return tabString;
    }

    public int getTabPosition() {
        return ordinal();
    }

    /**
     * An unknown position gives the first tab.
     */
    public static TabTypes getTypeByPosition(int position) {
        for (TabTypes type : values()) {
            if (type.getTabPosition() == position) {
                return type;
            }
        }
        return MATCHES;
    }

    /**
     * An unknown name gives the first tab.
     */
    public static TabTypes getTypeByTabName(String tabName) {
        for (TabTypes type : values()) {
            if (type.tabString.equals(tabName)) {
                return type;
            }
        }
        return MATCHES;
    }
}
