package eu.ralravik.javalib.parser;

/**
 * Parses feed cells into a model of type T.
 */
public interface Parser<T> {
    void startFeed(T model);

    void endFeed(T model);

    void startRow(T model);

    void endRow(T model);

    void parse(T model, String key, String value);

    T getParsedModel();
}
