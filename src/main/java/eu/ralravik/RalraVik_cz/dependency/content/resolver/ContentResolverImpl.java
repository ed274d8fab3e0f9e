/*
 * Adapts the content resolver of an Android context to the javalib ContentResolver. Javalib Uri
 * arguments are unwrapped from UriImpl, value maps become ContentValues, and a runtime failure of
 * the platform call is rethrown as ContentResolverException.
 */
package eu.ralravik.RalraVik_cz.dependency.content.resolver;

import android.content.ContentValues;
import android.content.Context;

import eu.ralravik.RalraVik_cz.dependency.UriImpl;
import eu.ralravik.javalib.dependency.Uri;
import eu.ralravik.javalib.dependency.content.resolver.ContentResolver;
import eu.ralravik.javalib.dependency.content.resolver.ContentResolverException;

import java.util.Map;

/**
 * javalib ContentResolver over the context's Android content resolver; its runtime failures come
 * out as ContentResolverException.
 */
public class ContentResolverImpl implements ContentResolver {

    /**
     * The context's content resolver is fetched again on each call.
     */
    private final Context context;

    public ContentResolverImpl(Context context) {
        this.context = context;
    }

    @Override
    public int delete(Uri uri, String where, String[] selectionArgs) throws ContentResolverException {
        try {
            // The cast needs every Uri passed here to be a UriImpl; any other type throws
            // ClassCastException, which sits inside the try and so also comes out wrapped. The
            // result is the number of rows deleted.
            return context.getContentResolver().delete(((UriImpl) uri).getUri(), where, selectionArgs);
        } catch (RuntimeException e) {
            throw new ContentResolverException(e);
        }
    }

    @Override
    public Uri insert(Uri uri, Map<String, Object> values) throws ContentResolverException {
        final ContentValues contentValues = new ContentValues();
        for (Map.Entry<String, Object> each : values.entrySet()) {
            final Object value = each.getValue();
            // Booleans and Longs keep their types; every other value, Integer included, is stored
            // as its String.valueOf text, and null stays null. Example: Integer 5 is stored as
            // "5".
            if (value instanceof Boolean) {
                contentValues.put(each.getKey(), (Boolean) value);
            } else if (value instanceof Long) {
                contentValues.put(each.getKey(), (Long) value);
            } else {
                contentValues.put(each.getKey(), value == null ? null : String.valueOf(value));
            }
        }
        try {
            final android.net.Uri inserted = context.getContentResolver().insert(((UriImpl) uri).getUri(), contentValues);
            // A null result from the provider is returned as null, not wrapped.
            return inserted == null ? null : new UriImpl(inserted);
        } catch (RuntimeException e) {
            throw new ContentResolverException(e);
        }
    }
}
