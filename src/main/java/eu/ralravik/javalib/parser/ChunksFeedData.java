/*
 * Joins chunks into a buffer only until it holds a delimiter, then hands out the text before that
 * delimiter. hasNext fills the buffer and row cuts from it, so a row may be pieced together from
 * several chunks.
 */
package eu.ralravik.javalib.parser;

import java.util.Iterator;
import java.util.List;

/**
 * Rows of a feed that came in chunks; a row may span several chunks.
 */
class ChunksFeedData implements FeedData {

    private final Iterator<String> chunks;
    private final String delimiter;
    private final StringBuilder rest = new StringBuilder();

    ChunksFeedData(List<String> chunks, String delimiter) {
        this.chunks = chunks.iterator();
        this.delimiter = delimiter;
    }

    @Override
    public boolean hasNext() {
        // Example: with delimiter "|", chunks "a|b" and "c|" give rows "a" and "bc"; the second
        // chunk is read only when the second row is asked for.
        while (rest.indexOf(delimiter) < 0 && chunks.hasNext()) {
            rest.append(chunks.next());
        }
        // Text after the last delimiter still counts as a row, while a trailing delimiter leaves
        // no empty last row.
        return rest.length() > 0;
    }

    @Override
    public String row() {
        // row fills the buffer itself, so it works without a prior hasNext; once the buffer and
        // chunks are empty it returns an empty string.
        hasNext();
        final int end = rest.indexOf(delimiter);
        final String row;
        if (end < 0) {
            row = rest.toString();
            rest.setLength(0);
        } else {
            row = rest.substring(0, end);
            rest.delete(0, end + delimiter.length());
        }
        return row;
    }
}
