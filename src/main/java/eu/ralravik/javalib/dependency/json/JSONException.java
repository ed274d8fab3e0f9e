package eu.ralravik.javalib.dependency.json;

/**
 * A JSON value is missing or of another type.
 */
public class JSONException extends Exception {
    public JSONException(Throwable cause) {
        super(cause);
    }
}
