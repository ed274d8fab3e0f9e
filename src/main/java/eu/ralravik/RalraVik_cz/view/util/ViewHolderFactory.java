package eu.ralravik.RalraVik_cz.view.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the holder of a new view and tells whether a view's tag is a holder it made.
 */
public interface ViewHolderFactory<H> {
    H makeViewHolder(View v, ViewGroup parent);

    boolean isHolderValid(Object holder);
}
