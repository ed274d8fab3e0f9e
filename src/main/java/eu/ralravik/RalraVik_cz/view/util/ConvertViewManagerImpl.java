package eu.ralravik.RalraVik_cz.view.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Reuses convertView when its tag is a holder of this factory, otherwise makes a new view and
 * holder (kept as the view's tag); then fills the holder with the model.
 */
public class ConvertViewManagerImpl<H, M> implements ConvertViewManager<M> {

    private final ViewHolderFiller<H, M> viewHolderFiller;
    private final ViewHolderFactory<H> viewHolderFactory;
    private final ViewFactory viewFactory;

    public ConvertViewManagerImpl(ViewHolderFiller<H, M> viewHolderFiller, ViewHolderFactory<H> viewHolderFactory, ViewFactory viewFactory) {
        this.viewHolderFiller = viewHolderFiller;
        this.viewHolderFactory = viewHolderFactory;
        this.viewFactory = viewFactory;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(Context context, ViewGroup parent, View convertView, M model) {
        H holder;
        if (convertView == null || convertView.getTag() == null || !viewHolderFactory.isHolderValid(convertView.getTag())) {
            convertView = viewFactory.makeView(context, parent);
            holder = viewHolderFactory.makeViewHolder(convertView, parent);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        viewHolderFiller.fillHolder(context, holder, model);
        return convertView;
    }
}
