package eu.ralravik.javalib.net.updater;

/**
 * Finds the feed type for a request ident.
 */
public interface FeedTypeResolver {
    FeedType getByIdent(String ident);
}
