/*
 * Maps a numeric result id to one of five hole results, each carrying two colour resource ids that
 * views read through the getters.
 */
package eu.ralravik.RalraVik_cz.data.event.summary;

import eu.ralravik.RalraVik_cz.R;

/**
 * Result of a hole against its par, with the cell and text colours it is shown in.
 */
public enum GolfResultTypes {
    EAGLE(1, R.color.highlighted_text, R.color.white),
    BIRDIE(2, R.color.red_text_labels, R.color.white),
    PAR(3, R.color.white, R.color.black_like),
    BOGEY(4, R.color.gray, R.color.white),
    DOUBLE_BOGEY(5, R.color.black_like, R.color.white);

    private final int id;
    private final int color;
    private final int textColor;

    GolfResultTypes(int id, int color, int textColor) {
        this.id = id;
        this.color = color;
        this.textColor = textColor;
    }

    public int getColor() {
        return color;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Linear scan over the five constants; any id outside 1 to 5 yields null, so callers must
     * handle a missing type.
     */
    public static GolfResultTypes getById(int id) {
        for (GolfResultTypes type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
