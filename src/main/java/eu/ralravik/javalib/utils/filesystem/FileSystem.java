package eu.ralravik.javalib.utils.filesystem;

/**
 * Makes files and reads the app's bundled assets.
 */
public interface FileSystem {
    File makeFile(String path);

    File makeFile(File parent, String path);

    boolean assetExists(String name);

    /**
     * @return false when the copy failed
     */
    boolean copyFileFromAssets(String name, File destination);
}
