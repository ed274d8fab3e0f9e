/*
 * Splits a character stream into a lazy sequence of tokens. Each of the three delimiter characters
 * becomes a Delimiter token, and each run of other characters becomes a Value token. The reader is
 * read one character ahead into nextChar, which the iterator and nextToken share. Tokens exist
 * only as the single iterator pulls them.
 */
package eu.ralravik.network.response;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

public final class FeedTokenizer implements Sequence<Token> {

    public static final Companion Companion = new Companion(null);

    /**
     * Matches what Reader.read returns at end of stream.
     */
    private static final int NO_NEXT_VALUE = -1;

    private static final int ROW = FeedParser.ROW.charAt(0);
    private static final int CELL = FeedParser.CELL.charAt(0);
    private static final int VALUE = FeedParser.VALUE.charAt(0);

    private static final Token.Delimiter ROW_DELIMITER_TOKEN = new Token.Delimiter(FeedParser.ROW);
    private static final Token.Delimiter CELL_DELIMITER_TOKEN = new Token.Delimiter(FeedParser.CELL);
    private static final Token.Delimiter VALUE_DELIMITER_TOKEN = new Token.Delimiter(FeedParser.VALUE);

    private final Reader reader;
    private int nextChar;
    private final Iterator<Token> internalIterator;

    public FeedTokenizer(Reader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        this.reader = reader;

        try {
            // Reading ahead here lets hasNext answer from nextChar without touching the reader. An
            // empty reader sets it to NO_NEXT_VALUE at once, so the sequence is empty.
            this.nextChar = this.reader.read();
        } catch (IOException e) {
            // Writing throw before sneakyThrow tells the compiler this path ends, so the final
            // field still counts as assigned.
            throw sneakyThrow(e);
        }

        // one char is always read ahead; NO_NEXT_VALUE marks the end of data

        class TokenIterator implements Iterator<Token>, KMappedMarker {
            @Override
            public boolean hasNext() {
                return nextChar != NO_NEXT_VALUE;
            }

            @Override
            public Token next() {
                return nextToken();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        // One shared iterator: iterator() returns it every time, so a second iteration continues
        // from the reader's current position rather than starting over.
        internalIterator = new TokenIterator();

    }

    private final boolean isDelimiter(int c) {
        return c == ROW || c == CELL || c == VALUE;
    }

    private final Token nextToken() {
        String result;
        StringBuffer buffer = new StringBuffer();
        // Decided from the lookahead before the loop: if it is a delimiter, the loop takes exactly
        // that one character. Otherwise it collects characters up to the next delimiter or end of
        // stream. For input "ab~c": Value "ab", then the ROW delimiter, then Value "c".
        boolean isNextCharDelimiter = isDelimiter(nextChar);

        try {
            do {
                // Reached only if next() is called after the end; the result is then Value with an
                // empty string.
                if (nextChar == NO_NEXT_VALUE) {
                    break;
                }
                buffer.append((char) nextChar);
                nextChar = reader.read();
            } while (!isDelimiter(nextChar) && !isNextCharDelimiter);

            // A one-character buffer equal to a delimiter returns the shared constant token. Any
            // other buffer, including a one-character value, becomes a Value.
            if (buffer.length() == 1) {
                char first = buffer.charAt(0);
                if (first == ROW) {
                    return ROW_DELIMITER_TOKEN;
                } else if (first == CELL) {
                    return CELL_DELIMITER_TOKEN;
                } else if (first == VALUE) {
                    return VALUE_DELIMITER_TOKEN;
                }
            }
            result = buffer.toString();

        } catch (IOException e) {
            throw sneakyThrow(e);
        }

        return new Token.Value(result);
    }

    @Override
    public Iterator<Token> iterator() {
        return internalIterator;
    }

    // rethrows a checked exception without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Hands out the same instances that nextToken returns for delimiters.
         */
        public final Token.Delimiter getCELL_DELIMITER_TOKEN$network_release() {
            return CELL_DELIMITER_TOKEN;
        }

        public final Token.Delimiter getROW_DELIMITER_TOKEN$network_release() {
            return ROW_DELIMITER_TOKEN;
        }

        public final Token.Delimiter getVALUE_DELIMITER_TOKEN$network_release() {
            return VALUE_DELIMITER_TOKEN;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
