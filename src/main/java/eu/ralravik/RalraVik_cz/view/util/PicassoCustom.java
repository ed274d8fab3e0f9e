/*
 * Supplies one shared image-loading wrapper, built lazily on the first getInstance around a
 * Picasso instance whose OkHttp3 downloader caches in an image folder under the app's files root.
 * All static methods are synchronized, so creation and shutdown do not interleave.
 */
package eu.ralravik.RalraVik_cz.view.util;

import android.content.Context;
import android.widget.ImageView;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.utils.FileUtils;

import java.io.File;

public class PicassoCustom {

    private static PicassoWrapper wrapper;
    private static Picasso picassoCustom;


    /**
     * A wrapper set here makes init skip building Picasso, and shutdown leaves it in place because
     * picassoCustom stays null.
     */
    public static void setWrapper(PicassoWrapper wrapper) {
        PicassoCustom.wrapper = wrapper;
    }

    private synchronized static void init() {
        if (PicassoCustom.wrapper == null) {
            Context context = App.getContext();
            // The folder is the files root, a slash, the configured image directory and a trailing
            // p/.
            String pathToImageDirectory = FileUtils.getFilesRootDirectory() + "/" + Config.get(Keys.STORAGE_DIRECTORY_IMAGE) + "p/";
            File imageDirectory = new File(pathToImageDirectory);
            picassoCustom = new Picasso.Builder(context)
                    .downloader(new OkHttp3Downloader(imageDirectory))
                    .build();
            PicassoCustom.wrapper = new PicassoWrapperImpl(picassoCustom);
        }
    }

    public synchronized static PicassoWrapper getInstance() {
        init();
        return wrapper;
    }


    public synchronized static void shutdown() {
        if (picassoCustom != null) {
            picassoCustom.shutdown();
            // Nulling both fields lets the next getInstance build a fresh Picasso.
            picassoCustom = null;
            wrapper = null;
        }
    }

    public interface PicassoWrapper {
        public void load(String urlImage, Target imageTarget);

        public void load(String urlImage, ImageView imageTaget, String tag);

        public void load(String urlImage, Target imageTarget, String tag);
    }


}
