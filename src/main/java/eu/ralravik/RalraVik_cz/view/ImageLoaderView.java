package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.view.util.PicassoCustom;

/**
 * Image view showing a server image given by its name, relative to the LINK_IMAGE config base.
 */
public class ImageLoaderView extends ImageView {

    private String imageName;

    public ImageLoaderView(Context context) {
        super(context);
    }

    public ImageLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageLoaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Loads the named image; null or empty clears the view. The same name is not loaded again.
     */
    public void setImageName(String name) {
        if (name == null || name.isEmpty()) {
            imageName = null;
            setImageDrawable(null);
            return;
        }
        if (name.equals(imageName)) {
            return;
        }
        imageName = name;
        setImageDrawable(null);
        PicassoCustom.getInstance().load(Config.get(Keys.LINK_IMAGE) + "/" + name, this, name.replaceAll("\\/", "_"));
    }
}
