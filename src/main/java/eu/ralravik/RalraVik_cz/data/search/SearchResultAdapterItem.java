/*
 * Wraps one search result model as a list row. Drawing is delegated to a ConvertViewManager using
 * the parent's context. Clicks pass the same model, together with a Navigator, to the supplied
 * listener. Participant and tournament results share this class and differ only in the manager and
 * listener they are given.
 */
package eu.ralravik.RalraVik_cz.data.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.utils.navigation.Navigator;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.javalib.data.search.ResultItemModel;

public final class SearchResultAdapterItem<T extends ResultItemModel> implements DataAdapter.AdapterItem {

    private final ConvertViewManager<T> convertViewManager;
    private final T resultModel;
    private final SearchResultItemClickedListener<T> onClickedListener;

    public SearchResultAdapterItem(
            ConvertViewManager<T> convertViewManager, T resultModel, SearchResultItemClickedListener<T> onClickedListener) {
        this.convertViewManager = convertViewManager;
        this.resultModel = resultModel;
        this.onClickedListener = onClickedListener;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        return convertViewManager.getView(parent.getContext(), parent, convertView, resultModel);
    }

    /**
     * The listener decides which page to open for this result.
     */
    public void onClicked(Navigator navigator){
        onClickedListener.onClicked(resultModel, navigator);
    }

    @Override
    public boolean isSticky() {
        return false;
    }

    @Override
    public long getId() {
        // Constant id and view type, so rows are not told apart by these values.
        return 0;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
