/*
 * Wraps an Android Uri as the javalib Uri; getUri lets platform code, such as the content resolver
 * adapter, get the wrapped value back.
 */
package eu.ralravik.RalraVik_cz.dependency;

import eu.ralravik.javalib.dependency.Uri;

/**
 * javalib Uri over an Android Uri.
 */
public class UriImpl implements Uri {

    private final android.net.Uri uri;

    public UriImpl(android.net.Uri uri) {
        this.uri = uri;
    }

    public android.net.Uri getUri() {
        return uri;
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
