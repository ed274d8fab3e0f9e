/*
 * Lists cycling jerseys, each with a numeric id and a drawable, and looks one up either by that id
 * or by the name a feed uses. Both lookups scan all constants and return null when nothing
 * matches.
 */
package eu.ralravik.RalraVik_cz.view.event.icon;

import eu.ralravik.RalraVik_cz.R;

public enum Jersey {

    BLACK(84, R.drawable.cycling_jersey_black),

    BLUE(83, R.drawable.cycling_jersey_blue),

    BLUE_POLKA_DOT(82, R.drawable.cycling_jersey_blue_polka_dot),

    GOLD(87, R.drawable.cycling_jersey_gold),

    GREEN(77, R.drawable.cycling_jersey_green),

    OCHRE(85, R.drawable.cycling_jersey_ochre),

    PINK(80, R.drawable.cycling_jersey_pink),

    RAINBOW(89, R.drawable.cycling_jersey_rainbow),

    RED(81, R.drawable.cycling_jersey_red),

    RED_POLKA_DOT(78, R.drawable.cycling_jersey_red_polka_dot),

    SILVER(88, R.drawable.cycling_jersey_silver),

    TURQUOISE(86, R.drawable.cycling_jersey_turquoise),

    WHITE(79, R.drawable.cycling_jersey_white),

    YELLOW(76, R.drawable.cycling_jersey_yellow);

    private final int id;
    private final int iconResource;

    private final String feedName;

    private Jersey(int id, int iconResource) {
        this.id = id;
        this.iconResource = iconResource;
        // The feed name comes from the constant name; for example, BLUE_POLKA_DOT becomes
        // blue-polka-dot.
        this.feedName = name().toLowerCase().replace("_", "-");
    }

    public int getIconResource() {
        return iconResource;
    }

    public static Jersey getByName(String name) {
        for (Jersey jersey: Jersey.values()) {
            // The comparison ignores case, so Red-Polka-Dot also matches; a null name matches no
            // constant and gives null.
            if (jersey.feedName.equalsIgnoreCase(name)) {
                return jersey;
            }
        }
        return null;
    }

    public static Jersey getById(int id) {
        for (Jersey jersey: Jersey.values()) {
            // Ids are distinct in the table above, so at most one constant can match.
            if (jersey.id == id) {
                return jersey;
            }
        }
        return null;
    }

}
