package eu.ralravik.javalib.data.event.Odds;

/**
 * Last move of an odd value.
 */
public enum Change {
    NONE, UP, DOWN;

    /**
     * "u" up, "d" down, anything else no change.
     */
    public static Change getByIdent(String ident) {
        if ("u".equals(ident)) {
            return UP;
        }
        if ("d".equals(ident)) {
            return DOWN;
        }
        return NONE;
    }
}
