package eu.ralravik.javalib.net.updater;

/**
 * A feed that can be downloaded; its ident is sent as the request ident.
 */
public interface FeedType {
    String getIdent();
}
