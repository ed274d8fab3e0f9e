/*
 * Implements the javalib MediaStore on Android. It returns the ContentValuesBuilder given at
 * construction, maps a file path to the audio media content URI wrapped in UriImpl, and reports
 * the DATA column name used for a media file's path.
 */
package eu.ralravik.RalraVik_cz.dependency.content;

import eu.ralravik.RalraVik_cz.dependency.UriImpl;
import eu.ralravik.javalib.dependency.Uri;
import eu.ralravik.javalib.dependency.content.ContentValuesBuilder;
import eu.ralravik.javalib.dependency.content.MediaStore;

public class MediaStoreImpl implements MediaStore {

    private final ContentValuesBuilder contentValuesBuilder;

    public MediaStoreImpl(ContentValuesBuilder contentValuesBuilder) {
        this.contentValuesBuilder = contentValuesBuilder;
    }

    @Override
    public ContentValuesBuilder getContentValuesBuilder() {
        return contentValuesBuilder;
    }

    @Override
    public Uri getContentUriForPath(String path) {
        return new UriImpl(android.provider.MediaStore.Audio.Media.getContentUriForPath(path));
    }

    @Override
    public String getDataPath() {
        return android.provider.MediaStore.MediaColumns.DATA;
    }
}
