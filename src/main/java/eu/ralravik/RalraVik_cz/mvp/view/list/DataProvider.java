package eu.ralravik.RalraVik_cz.mvp.view.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Items of a sticky list. A sticky item is shown as the pinned header of the rows after it.
 */
public interface DataProvider {
    int count();

    Object getItem(int position);

    int getViewType(int position);

    boolean isSticky(int position);

    View getView(int position, Context context, ViewGroup parent, View convertView);
}
