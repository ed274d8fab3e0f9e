package eu.ralravik.javalib.utils;

import eu.ralravik.javalib.utils.filesystem.File;

import java.util.Map;

/**
 * The app's notification sounds registered in the media store, file to title.
 */
public interface RingtoneLoader {
    Map<File, String> getInternal();

    Map<File, String> getExternal();
}
