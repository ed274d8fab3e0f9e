package eu.ralravik.RalraVik_cz.view.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes a new view for a list row.
 */
public interface ViewFactory {
    View makeView(Context context, ViewGroup parentView);
}
