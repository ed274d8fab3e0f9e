/*
 * Each make call returns a new builder that records items in four parallel lists, appending one
 * entry to each per addItem. build wraps those same lists in a DataProvider that reads them by
 * position. The provider is not a copy: items added to the builder after build also show up in it.
 */
package eu.ralravik.RalraVik_cz.mvp.view.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes builders of data providers that keep their items in lists.
 */
public class DataProviderBuilderFactoryImpl implements DataProviderBuilderFactory {

    @Override
    public DataProviderBuilder make() {
        return new DataProviderBuilder() {
            // Index i of all four lists describes the same item; addItem appends to each, so they
            // always have the same length.
            private final List<Object> items = new ArrayList<>();
            private final List<ConvertViewManager> convertViewManagers = new ArrayList<>();
            private final List<Boolean> sticky = new ArrayList<>();
            private final List<Integer> viewTypes = new ArrayList<>();

            @Override
            public void addItem(Object item, ConvertViewManager convertViewManager, boolean isSticky, int viewType) {
                items.add(item);
                convertViewManagers.add(convertViewManager);
                sticky.add(isSticky);
                viewTypes.add(viewType);
            }

            @Override
            public boolean isEmpty() {
                return items.isEmpty();
            }

            @Override
            public DataProvider build() {
                return new DataProvider() {
                    @Override
                    public int count() {
                        return items.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return items.get(position);
                    }

                    @Override
                    public int getViewType(int position) {
                        return viewTypes.get(position);
                    }

                    @Override
                    public boolean isSticky(int position) {
                        return sticky.get(position);
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public View getView(int position, Context context, ViewGroup parent, View convertView) {
                        // Each item is drawn by the manager it was added with, which receives the
                        // item itself and the view to reuse.
                        return convertViewManagers.get(position).getView(context, parent, convertView, items.get(position));
                    }
                };
            }
        };
    }
}
