package eu.ralravik.network.response;

/**
 * A piece of a feed read by FeedTokenizer: a delimiter or the text between delimiters.
 */
public interface Token {

    final class Delimiter implements Token {
        private final String delimiter;

        public Delimiter(String delimiter) {
            this.delimiter = delimiter;
        }

        public String getDelimiter() {
            return delimiter;
        }
    }

    final class Value implements Token {
        private final String value;

        public Value(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
