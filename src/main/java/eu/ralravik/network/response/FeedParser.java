/*
 * Parses a feed from a Reader in three stages: FeedTokenizer splits the characters into tokens,
 * FeedElements turns them into elements, and the ObjectFactory builds the result of type T.
 */
package eu.ralravik.network.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Reader;

public final class FeedParser<T> {
    /**
     * Single-character delimiters that FeedTokenizer uses to split the stream into rows, cells and
     * values.
     */
    public static final String CELL = "\u00AC";
    public static final String ROW = "~";
    public static final String VALUE = "\u00F7";
    public static final Companion Companion = new Companion(null);

    private final FeedElements feedElements;
    private final ObjectFactory<T> objectFactory;

    public FeedParser(ObjectFactory<? extends T> objectFactory) {
        Intrinsics.checkNotNullParameter(objectFactory, "objectFactory");
        this.objectFactory = (ObjectFactory<T>) objectFactory;
        this.feedElements = new FeedElements();
    }

    public final T parse(Reader from) {
        Intrinsics.checkNotNullParameter(from, "from");
        // The tokenizer reads from the Reader lazily, so parsing happens while transform and
        // create consume the sequence.
        return objectFactory.create(feedElements.transform(new FeedTokenizer(from)));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
