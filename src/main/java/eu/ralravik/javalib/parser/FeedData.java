package eu.ralravik.javalib.parser;

/**
 * Iterator over the rows of a feed.
 */
public interface FeedData {
    boolean hasNext();

    String row();
}
