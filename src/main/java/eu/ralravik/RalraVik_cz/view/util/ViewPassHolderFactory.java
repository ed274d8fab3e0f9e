/*
 * Lets ConvertViewManagerImpl reuse any convertView whose tag is a View, passing the row view
 * itself to the filler as the holder.
 */
package eu.ralravik.RalraVik_cz.view.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * The view itself is its holder.
 */
public class ViewPassHolderFactory<V extends View> implements ViewHolderFactory<V> {

    @Override
    @SuppressWarnings("unchecked")
    public V makeViewHolder(View v, ViewGroup parent) {
        return (V) v;
    }

    @Override
    public boolean isHolderValid(Object holder) {
        return holder instanceof View;
    }
}
