package eu.ralravik.javalib.net;

/**
 * Builds a Request.
 */
public interface RequestBuilder {
    Request build();
}
