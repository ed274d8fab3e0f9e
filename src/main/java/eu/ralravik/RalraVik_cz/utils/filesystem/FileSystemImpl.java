/*
 * Implements the library FileSystem interface on Android. Files are created from paths, and
 * "assets" are the app package's raw resources, reached through an android.resource URI opened by
 * the content resolver. Existence is tested by opening and then closing a stream. Copying streams
 * the resource into the destination file and makes that file readable by everyone.
 */
package eu.ralravik.RalraVik_cz.utils.filesystem;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.utils.FileUtils;
import eu.ralravik.javalib.utils.filesystem.File;
import eu.ralravik.javalib.utils.filesystem.FileSystem;

import java.io.IOException;
import java.io.InputStream;

public class FileSystemImpl implements FileSystem {

    private final Context context;

    public FileSystemImpl(Context context) {
        this.context = context;
    }

    @Override
    public File makeFile(String path) {
        return new FileImpl(path);
    }

    @Override
    public File makeFile(File parent, String path) {
        // The library File parent is turned into a java.io.File through its absolute path.
        return new FileImpl(new java.io.File(parent.getAbsolutePath()), path);
    }

    @Override
    public boolean assetExists(String name) {

        boolean exists;

        Uri assetsFileUri = getAssetsFileUri(name);

        InputStream assetFile;
        try {
            // With no raw resource of this name, the open throws FileNotFoundException, an
            // IOException, so the method returns false.
            assetFile = context.getContentResolver().openInputStream(assetsFileUri);
            assetFile.close();
            exists = true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return exists;
    }

    @Override
    public boolean copyFileFromAssets(String name, File destination) {
        boolean copied = true;

        Uri assetsFileUri = getAssetsFileUri(name);

        java.io.File destinationFile = new java.io.File(destination.getAbsolutePath());
        AssetFileDescriptor afd;
        try {
            afd = context.getContentResolver().openAssetFileDescriptor(assetsFileUri, "r");
            FileUtils.copyFile(destinationFile, afd.createInputStream());
            // Passing false for ownerOnly grants read permission to all users, so other processes
            // can read the copied file.
            destinationFile.setReadable(true, false);
        } catch (IOException e) {
            // Any IOException while opening or copying yields false.
            Kocka.log("Cannot load notification sound!");
            e.printStackTrace();
            copied = false;
        }
        return copied;
    }

    public Uri getAssetsFileUri(String name) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + name);
    }
}
