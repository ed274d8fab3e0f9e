package eu.ralravik.javalib.dependency.content;

import eu.ralravik.javalib.dependency.Uri;

/**
 * Platform media store.
 */
public interface MediaStore {
    ContentValuesBuilder getContentValuesBuilder();

    Uri getContentUriForPath(String path);

    /**
     * Name of the column that holds a file's path.
     */
    String getDataPath();
}
