package eu.ralravik.RalraVik_cz.view.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Returns the view showing the model, reusing convertView where it fits.
 */
public interface ConvertViewManager<M> {
    View getView(Context context, ViewGroup parent, View convertView, M model);
}
