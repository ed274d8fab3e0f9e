/*
 * Keeps two copies of the current row: one with all cells and one with only the written cells. The
 * getters add the row delimiter when read. clear empties both before the next row.
 */
package eu.ralravik.javalib.parser.feed;

/**
 * Builds rows as "KEY{value delimiter}value{cell delimiter}...{row delimiter}".
 */
public class ParsedDataBuilderImpl implements ParsedDataBuilder {

    private final String delimiterValue;
    private final String delimiterCell;
    private final String delimiterRow;
    private final StringBuilder row = new StringBuilder();
    private final StringBuilder rowParsedData = new StringBuilder();

    public ParsedDataBuilderImpl(String delimiterValue, String delimiterCell, String delimiterRow) {
        this.delimiterValue = delimiterValue;
        this.delimiterCell = delimiterCell;
        this.delimiterRow = delimiterRow;
    }

    @Override
    public void add(String key, String value, boolean write) {
        // Every cell goes into the full row and written ones also go into the parsed data, so the
        // parsed data keeps the same cell order.
        append(row, key, value);
        if (write) {
            append(rowParsedData, key, value);
        }
    }

    private void append(StringBuilder builder, String key, String value) {
        // Each cell ends with the cell delimiter, the last one too; with "=", ";" and "|", adding
        // A/1 then B/2 makes getRow return "A=1;B=2;|".
        builder.append(key).append(delimiterValue).append(value).append(delimiterCell);
    }

    @Override
    public String getRow() {
        // An empty row gives "" rather than a bare row delimiter.
        return row.length() == 0 ? "" : row + delimiterRow;
    }

    @Override
    public String getRowParsedData() {
        return rowParsedData.length() == 0 ? "" : rowParsedData + delimiterRow;
    }

    @Override
    public void clear() {
        row.setLength(0);
        rowParsedData.setLength(0);
    }
}
