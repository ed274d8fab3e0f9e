package eu.ralravik.javalib.parser;

import eu.ralravik.javalib.net.parser.SimpleParsable;

/**
 * Lets a Parser read a feed through SimpleParser. The parser keeps its model itself, so it is
 * given none; the context never switches.
 */
public class SimpleParsableWrapper<T> implements SimpleParsable {

    private final Parser<T> parser;

    public SimpleParsableWrapper(Parser<T> parser) {
        this.parser = parser;
    }

    @Override
    public void startFeed(Object context) {
        parser.startFeed(null);
    }

    @Override
    public void endFeed(Object context) {
        parser.endFeed(null);
    }

    @Override
    public void startRow(Object context) {
        parser.startRow(null);
    }

    @Override
    public void endRow(Object context) {
        parser.endRow(null);
    }

    @Override
    public void simpleParse(String key, String value, Object context) {
        parser.parse(null, key, value);
    }

    @Override
    public Object switchContext(String key, String value, Object context) {
        return null;
    }
}
