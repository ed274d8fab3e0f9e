package eu.ralravik.RalraVik_cz.data;

/**
 * Coarse state of an event: not started, running or over.
 */
public enum EventStageType {
    scheduled(1), live(2), finished(3);

    private final int id;

    EventStageType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns null for an unknown id.
     */
    public static EventStageType getById(int id) {
        for (EventStageType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
