/*
 * Adapts java.io.File to the library's File interface by forwarding path, existence, length and
 * delete calls, and wraps each listed child in a new adapter. Equality and hash code rest only on
 * the absolute path. Two wrappers of the same path are therefore equal, and so is any other File
 * implementation that reports that path.
 */
package eu.ralravik.RalraVik_cz.utils.filesystem;

import eu.ralravik.javalib.utils.filesystem.File;
import eu.ralravik.javalib.utils.filesystem.FileFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * A file of the device's file system.
 */
public class FileImpl implements File {

    private final java.io.File file;

    public FileImpl(java.io.File file) {
        this.file = file;
    }

    public FileImpl(String path) {
        this(new java.io.File(path));
    }

    public FileImpl(java.io.File parent, String path) {
        this(new java.io.File(parent, path));
    }

    @Override
    public String getAbsolutePath() {
        return file.getAbsolutePath();
    }

    @Override
    public boolean exists() {
        return file.exists();
    }

    @Override
    public long length() {
        return file.length();
    }

    @Override
    public boolean delete() {
        return file.delete();
    }

    @Override
    public File[] listFiles(FileFilter filter) {
        // A null listing, such as for a path that is not a directory, is passed on as null rather
        // than as an empty array, so callers must check for it.
        java.io.File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        List<File> accepted = new ArrayList<>();
        for (java.io.File f : files) {
            // Each child is wrapped before filtering, so the filter sees the same File type the
            // caller receives.
            File candidate = new FileImpl(f);
            if (filter.accept(candidate)) {
                accepted.add(candidate);
            }
        }
        return accepted.toArray(new File[0]);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof File && getAbsolutePath().equals(((File) o).getAbsolutePath());
    }

    @Override
    public int hashCode() {
        // Agrees with equals, because equal absolute paths give equal hashes.
        return getAbsolutePath().hashCode();
    }
}
