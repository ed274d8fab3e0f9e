/*
 * Lineup group kinds, each with a numeric id. getById returns the constant with that id or the
 * given default, so 3 gives GOALKEEPERS and 7 gives def.
 */
package eu.ralravik.javalib.data.event.lineup;

public enum GroupType {
    PLAYERS(1),
    OTHERS(2),
    GOALKEEPERS(3),
    COACHES(4);

    private final int id;

    GroupType(int id) {
        this.id = id;
    }

    public static GroupType getById(int id, GroupType def) {
        for (GroupType groupType : GroupType.values()) {
            if (groupType.id == id) {
                return groupType;
            }
        }
        return def;
    }
}
