package eu.ralravik.RalraVik_cz.lsid;

/**
 * Status of an answer of the account server ("status" of the reply).
 */
public enum ResponseStatus {
    OK,
    /**
     * Wrong e-mail or password, or a login (hash) the server no longer knows.
     */
    LOGIN_MISSMATCH,
    REGISTRATION_UNCONFIRMED,
    REGISTRATION_DUPLICATE,
    /**
     * No answer, an unreadable one or an unknown status.
     */
    ERROR;

    static ResponseStatus fromString(String status) {
        for (ResponseStatus s : values()) {
            if (s.name().equals(status)) {
                return s;
            }
        }
        return ERROR;
    }
}
