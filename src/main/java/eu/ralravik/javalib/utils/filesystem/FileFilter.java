/*
 * Decides whether File.listFiles includes a file in its result.
 */
package eu.ralravik.javalib.utils.filesystem;

public interface FileFilter {
    boolean accept(File file);
}
