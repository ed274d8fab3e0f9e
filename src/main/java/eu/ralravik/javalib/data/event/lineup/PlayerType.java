package eu.ralravik.javalib.data.event.lineup;

/**
 * Role of a lineup player, by the id the lineup feed sends.
 */
public enum PlayerType {
    PLAYER(1), GOALKEEPER(2);

    private final int id;

    PlayerType(int id) {
        this.id = id;
    }

    public static PlayerType getById(int id, PlayerType defaultType) {
        for (PlayerType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return defaultType;
    }
}
