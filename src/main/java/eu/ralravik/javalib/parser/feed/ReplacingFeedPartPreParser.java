package eu.ralravik.javalib.parser.feed;

import java.util.HashMap;
import java.util.Map;

/**
 * Replaces values by names sent earlier in the same feed. A cell with the names key holds
 * "index_name"; a later cell whose key the recognizer accepts holds only the index and gets the
 * name. An index with no name is reported to the listener and the value stays as sent.
 */
public class ReplacingFeedPartPreParser extends DummyFeedPartPreParser {

    private final String namesDataKey;
    private final InvalidKeyValueListener invalidKeyValueListener;
    private final KeyWithReplaceableValueRecognizer keyRecognizer;
    private final Map<String, String> names = new HashMap<>();

    public ReplacingFeedPartPreParser(String namesDataKey, InvalidKeyValueListener invalidKeyValueListener,
                                      KeyWithReplaceableValueRecognizer keyRecognizer) {
        this.namesDataKey = namesDataKey;
        this.invalidKeyValueListener = invalidKeyValueListener;
        this.keyRecognizer = keyRecognizer;
    }

    @Override
    public String preParse(String key, String value, Object context) {
        if (namesDataKey.equals(key)) {
            final String[] parts = value.split("_", 2);
            if (parts.length > 1) {
                names.put(parts[0], parts[1]);
            }
        } else if (keyRecognizer.isKeyWithReplaceableValue(key, context)) {
            final String name = names.get(value);
            if (name != null) {
                return name;
            }
            invalidKeyValueListener.notifyKeyWithInvalidValue(key);
        }
        return value;
    }

    public interface InvalidKeyValueListener {
        void notifyKeyWithInvalidValue(String key);
    }

    public interface KeyWithReplaceableValueRecognizer {
        boolean isKeyWithReplaceableValue(String key, Object feedsContext);
    }
}
