/*
 * Fluent builder that collects the list view, the adapter factory and an optional row selector,
 * and passes them to the package-private StickyListFragmentViewImpl constructor.
 */
package eu.ralravik.RalraVik_cz.mvp.view;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Builds a {@link StickyListFragmentViewImpl}; the list view and the adapter factory are
 * required.
 */
public class StickyListFragmentViewBuilder<A extends StickyListHeadersAdapter, M> {

    private StickyListHeadersListView listView;
    private ListAdapterFactory<A, M> listAdapterFactory;
    /**
     * Boxed so that an unset selector stays null and the list view keeps its own selector.
     */
    private Integer listviewSelector;

    public StickyListFragmentViewBuilder<A, M> setListView(StickyListHeadersListView listView) {
        this.listView = listView;
        return this;
    }

    public StickyListFragmentViewBuilder<A, M> setListAdapterFactory(ListAdapterFactory<A, M> listAdapterFactory) {
        this.listAdapterFactory = listAdapterFactory;
        return this;
    }

    /**
     * The row selector drawable; 0 for none.
     */
    public StickyListFragmentViewBuilder<A, M> setListviewSelector(int listviewSelector) {
        this.listviewSelector = listviewSelector;
        return this;
    }

    /**
     * Nothing is checked here; unset values are passed on as null.
     */
    public StickyListFragmentViewImpl<A, M> build() {
        return new StickyListFragmentViewImpl<>(listView, listAdapterFactory, listviewSelector);
    }
}
