package eu.ralravik.javalib.utils.filesystem;

/**
 * A file of the file system. Files with the same absolute path are equal.
 */
public interface File {
    String getAbsolutePath();

    boolean exists();

    long length();

    boolean delete();

    /**
     * The files of this directory the filter accepts; null when it cannot be listed.
     */
    File[] listFiles(FileFilter filter);
}
