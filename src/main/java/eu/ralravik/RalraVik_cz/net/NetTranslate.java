package eu.ralravik.RalraVik_cz.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Texts sent by the data feeds (translation rows "key|text"), kept for the whole run.
 */
public class NetTranslate {

    private static final NetTranslate INSTANCE = new NetTranslate();

    private final Map<String, String> texts = new ConcurrentHashMap<>();

    public static NetTranslate instance() {
        return INSTANCE;
    }

    public static void put(String key, String text) {
        INSTANCE.texts.put(key, text);
    }

    /**
     * The text sent for the key, or the key itself when none was sent.
     */
    public String get(String key) {
        final String text = texts.get(key);
        return text == null ? key : text;
    }
}
