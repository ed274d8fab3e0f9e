package eu.ralravik.javalib.parser;

/**
 * Rows of a feed that is already split.
 */
public class FeedDataImpl implements FeedData {

    private final String[] rows;
    private int position;

    public FeedDataImpl(String[] rows) {
        this.rows = rows;
    }

    @Override
    public boolean hasNext() {
        return position < rows.length;
    }

    @Override
    public String row() {
        return rows[position++];
    }
}
