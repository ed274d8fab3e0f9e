/*
 * Builds one result of type T from the feed elements FeedParser produces.
 */
package eu.ralravik.network.response;

import kotlin.sequences.Sequence;

public interface ObjectFactory<T> {
    T create(Sequence<? extends FeedElement> feedElements);
}
