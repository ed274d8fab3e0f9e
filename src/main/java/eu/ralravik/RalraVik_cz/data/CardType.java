package eu.ralravik.RalraVik_cz.data;

/**
 * Payment card brands of a stored card, by the key the account data uses.
 */
public enum CardType {
    VISA("visa"),
    MASTERCARD("mastercard"),
    AMEX("amex"),
    UNKNOWN("");

    public static final Companion Companion = new Companion();

    private final String key;

    CardType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public static final class Companion {
        private Companion() {
        }

        public CardType fromKey(String key) {
            for (CardType type : values()) {
                if (type.key.equalsIgnoreCase(key)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
