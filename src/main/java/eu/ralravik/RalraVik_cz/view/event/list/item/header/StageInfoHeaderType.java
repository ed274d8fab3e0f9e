package eu.ralravik.RalraVik_cz.view.event.list.item.header;

/**
 * Which part of a stage's extra info (sent as "a|b|c|...") its header shows.
 */
public enum StageInfoHeaderType {
    EMPTY(-1, ""),
    PLACE(3, ""),
    DISTANCE(4, ""),
    HILL_SIZE(5, "HS ");

    private final int index;
    private final String prefix;

    StageInfoHeaderType(int index, String prefix) {
        this.index = index;
        this.prefix = prefix;
    }

    /**
     * Null when the info has no such part.
     */
    public String getInfo(String[] extraInfo) {
        if (index < 0 || extraInfo == null || extraInfo.length <= index || extraInfo[index].isEmpty()) {
            return null;
        }
        return prefix + extraInfo[index];
    }
}
