/*
 * Static file helpers: creating directories readable by everyone, URL-encoding names, copying a
 * stream into a file, and resolving the app's file root. That root is a public external directory
 * when external storage is mounted, and the private files directory otherwise. getFileUri combines
 * the root with an encoded name to find an existing file.
 */
package eu.ralravik.RalraVik_cz.utils;

import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FileUtils {

    /**
     * Grants read and execute to all users on dir and its direct parent only, not on higher
     * ancestors. dir must have a parent, since getParentFile is used without a check.
     */
    public static void makeDirRXForAll(File dir){
        dir.mkdirs();
        dir.setReadable(true, false);
        dir.setExecutable(true, false);
        File dirParent = dir.getParentFile();
        dirParent.setReadable(true, false);
        dirParent.setExecutable(true, false);
    }

	public static String getFileName(String file) {
        try {
            // For example "a b/c" becomes "a+b%2Fc", so no path separator stays in the name.
            return URLEncoder.encode(file, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static boolean copyFile(File to, ParcelFileDescriptor from){
        return copyFile(to, new FileInputStream(from.getFileDescriptor()));
    }

    /**
     * Takes ownership of from and closes it on every path. Copies in 1024-byte chunks and returns
     * true only if reading, writing and closing all succeed. On failure it prints the stack trace
     * and returns false, and a partial file can remain.
     */
    public static boolean copyFile(File to, InputStream from){
        boolean success = false;
        int read;
        byte[] buffer = new byte[1024];
        OutputStream write = null;
        try {
            // createNewFile does nothing for an existing file; FileOutputStream then truncates it,
            // so old contents are replaced.
            to.createNewFile();
            write = new FileOutputStream(to);
            while((read = from.read(buffer)) != -1) {
                write.write(buffer, 0, read);
            }

            write.flush();
            write.close();
            from.close();
            success = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(write);
            closeQuietly(from);
        }
        return success;
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static File getFilesRootDirectory(){
        final File result;
        if(hasExternalStorage()){
            // The root depends on the mount state at call time. Files saved while storage was
            // mounted are looked for elsewhere once it is not.
            result = Environment.getExternalStoragePublicDirectory("/" + Config.get(Keys.STORAGE_DIRECTORY));
        } else {
            result = App.getContext().getFilesDir();
        }
        return result;
    }
    public static File getInternalFilesRootDirectory() {
        return App.getContext().getFilesDir();
    }

    public static boolean hasExternalStorage(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Returns Uri of desired file
	 * @return Uri if desired file is findable otherwise null
	 */
	public static Uri getFileUri(String subDir, String fileName) {
        File root = getFilesRootDirectory();
		File field = new File(root, "/" + subDir + "/" + getFileName(fileName));
		if(field.exists()){
			return Uri.fromFile(field);
		}
		return null;
	}
	
}
