package eu.ralravik.javalib.parser.feed;

/**
 * Rebuilds the text of the row being parsed.
 */
public interface ParsedDataBuilder {
    /**
     * Adds a cell to the row; written cells also go to the row's parsed data.
     */
    void add(String key, String value, boolean write);

    /**
     * The whole row with its row delimiter.
     */
    String getRow();

    /**
     * Only the written cells, with the row delimiter.
     */
    String getRowParsedData();

    void clear();
}
