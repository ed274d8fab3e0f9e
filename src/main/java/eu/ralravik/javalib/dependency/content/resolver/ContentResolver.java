/*
 * delete returns an int and insert returns a Uri, and both wrap platform failures in the checked
 * ContentResolverException.
 */
package eu.ralravik.javalib.dependency.content.resolver;

import eu.ralravik.javalib.dependency.Uri;

import java.util.Map;

/**
 * Platform content resolver.
 */
public interface ContentResolver {
    int delete(Uri uri, String where, String[] selectionArgs) throws ContentResolverException;

    Uri insert(Uri uri, Map<String, Object> values) throws ContentResolverException;
}
