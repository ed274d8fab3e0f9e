/*
 * Forwards menu and data requests to a provider that may be set after the requests are made. While
 * no provider is set, each request type keeps one slot (flag, tab, listener), so a later request
 * of the same type overwrites the earlier one. setData then replays the waiting menu request first
 * and the waiting data request second.
 */
package eu.ralravik.javalib.mvp.menu.model;

/**
 * Hands requests to the data provider. Until one is set, the last menu request and the last data
 * request wait and are made when it is set.
 */
public class MenuModelImpl<K, D> implements MenuModelUpdater<K, D> {

    private MenuModelDataProvider<K, D> dataProvider;
    private boolean menuRequested;
    private K menuTab;
    private MenuListener<K> menuListener;
    private boolean dataRequested;
    private K dataTab;
    private DataListener<K, D> dataListener;

    @Override
    public void setData(MenuModelDataProvider<K, D> dataProvider) {
        // Stored before replaying, so any request a listener makes during the replay goes straight
        // to this provider.
        this.dataProvider = dataProvider;
        if (menuRequested) {
            // Cleared before the call, so a second setData does not send the same request again.
            menuRequested = false;
            dataProvider.getMenu(menuTab, menuListener);
        }
        if (dataRequested) {
            dataRequested = false;
            dataProvider.getDataForTab(dataTab, dataListener);
        }
    }

    @Override
    public void getDataForTab(K tab, DataListener<K, D> listener) {
        // Example: requests for tab A and then tab B before any provider leave only B waiting, and
        // A's listener is not called through this model.
        if (dataProvider == null) {
            dataRequested = true;
            dataTab = tab;
            dataListener = listener;
        } else {
            dataProvider.getDataForTab(tab, listener);
        }
    }

    @Override
    public void getMenu(K tab, MenuListener<K> listener) {
        if (dataProvider == null) {
            menuRequested = true;
            menuTab = tab;
            menuListener = listener;
        } else {
            dataProvider.getMenu(tab, listener);
        }
    }
}
