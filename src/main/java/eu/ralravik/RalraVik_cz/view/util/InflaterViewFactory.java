package eu.ralravik.RalraVik_cz.view.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates the given layout into the parent (not attached); optionally a second layout is
 * inflated into one of its containers.
 */
public class InflaterViewFactory implements ViewFactory {

    private final int layoutId;
    private final int containerId;
    private final int containerLayoutId;

    public InflaterViewFactory(int layoutId) {
        this(layoutId, 0, 0);
    }

    /**
     * @param containerId       id of the container in the layout
     * @param containerLayoutId layout inflated into the container
     */
    public InflaterViewFactory(int layoutId, int containerId, int containerLayoutId) {
        this.layoutId = layoutId;
        this.containerId = containerId;
        this.containerLayoutId = containerLayoutId;
    }

    @Override
    public View makeView(Context context, ViewGroup parentView) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(layoutId, parentView, false);
        if (containerLayoutId != 0) {
            inflater.inflate(containerLayoutId, (ViewGroup) view.findViewById(containerId), true);
        }
        return view;
    }
}
