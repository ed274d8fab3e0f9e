package eu.ralravik.RalraVik_cz.data;

/**
 * Incident types of the summary and lineup feeds, by the id the feeds send.
 */
public enum EventIncidentType {
    YELLOW_CARD(1),
    RED_CARD(2),
    GOAL(3),
    OWN_GOAL(4),
    PENALTY_KICK(5),
    PENALTY_MISSED(6),
    SUBSTITUTION_IN(7),
    SUBSTITUTION_OUT(8),
    VIRTUAL_YELLOW_RED_CARD(9),
    ASSISTANCE(10),
    BEHIND(11),
    BEHIND_RUSHED(12);

    private final int id;

    EventIncidentType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static EventIncidentType getById(int id) {
        for (EventIncidentType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }

    /**
     * Only known types are shown as summary rows.
     */
    public static boolean validateSummaryIncident(int id) {
        return getById(id) != null;
    }
}
