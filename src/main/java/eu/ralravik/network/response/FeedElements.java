/*
 * Runs a small state machine over the tokens. A value token fills the cell's property, or its
 * value after a value delimiter. A cell delimiter closes the cell, and any other token closes both
 * cell and row. The state lives in fields, so one instance must not run two transforms at once.
 */
package eu.ralravik.network.response;

import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turns the tokens of a feed into its elements: START_FEED, then per row START_ROW, one Value per
 * "key÷value" cell and END_ROW, then END_FEED. Cells without a value delimiter are left out.
 */
final class FeedElements {

    private List<FeedElement> elements;
    private boolean rowOpen;
    private String property;
    private String value;
    private boolean hasValueDelimiter;

    Sequence<FeedElement> transform(Sequence<Token> tokens) {
        elements = new ArrayList<>();
        rowOpen = false;
        resetCell();
        elements.add(new FeedElement.Anchor(DelimiterType.START_FEED));
        for (Iterator<Token> it = tokens.iterator(); it.hasNext(); ) {
            final Token token = it.next();
            if (token instanceof Token.Value) {
                if (hasValueDelimiter) {
                    value = ((Token.Value) token).getValue();
                } else {
                    property = ((Token.Value) token).getValue();
                }
            } else if (token == FeedTokenizer.Companion.getVALUE_DELIMITER_TOKEN$network_release()) {
                hasValueDelimiter = true;
            } else if (token == FeedTokenizer.Companion.getCELL_DELIMITER_TOKEN$network_release()) {
                endCell();
            } else {
                // Tokens are matched by identity, so any token other than a value or one of the
                // two delimiter constants ends the row.
                endCell();
                endRow();
            }
        }
        // The last cell and row are closed here, since the stream need not end with a row
        // delimiter.
        endCell();
        endRow();
        elements.add(new FeedElement.Anchor(DelimiterType.END_FEED));
        final List<FeedElement> result = elements;
        return new Sequence<FeedElement>() {
            @Override
            public Iterator<FeedElement> iterator() {
                return result.iterator();
            }
        };
    }

    private void endCell() {
        if (property != null && hasValueDelimiter) {
            // START_ROW is added only with the first kept cell, so a row with no valid cells adds
            // no anchors.
            if (!rowOpen) {
                elements.add(new FeedElement.Anchor(DelimiterType.START_ROW));
                rowOpen = true;
            }
            // A cell "key÷" with no value token yields an empty string.
            elements.add(new FeedElement.Value(property, value == null ? "" : value));
        }
        resetCell();
    }

    private void endRow() {
        if (rowOpen) {
            elements.add(new FeedElement.Anchor(DelimiterType.END_ROW));
            rowOpen = false;
        }
    }

    private void resetCell() {
        property = null;
        value = null;
        hasValueDelimiter = false;
    }
}
