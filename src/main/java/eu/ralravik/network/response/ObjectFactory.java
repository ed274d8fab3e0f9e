package eu.ralravik.network.response;

import j.n0.h_2;

/**
 * Builds a T from one feed's elements. FeedParser calls it once per parse().
 */
public interface ObjectFactory<T> {
    T create(h_2<? extends FeedElement> feedElements);
}
