package eu.ralravik.RalraVik_cz.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import eu.ralravik.javalib.mvp.menu.view.TabsContentView;

/**
 * List showing the data of the open tab through the adapter made by its adapter factory.
 */
public class TabListContentView<A extends ListAdapter, D> extends ListView implements TabsContentView<D> {

    private ListAdapterFactory<A, D> listAdapterFactory;
    private A adapter;

    public TabListContentView(Context context) {
        super(context);
    }

    public TabListContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListAdapterFactory(ListAdapterFactory<A, D> listAdapterFactory) {
        this.listAdapterFactory = listAdapterFactory;
    }

    /**
     * Empties the list; the next data makes a new adapter.
     */
    public void clearList() {
        adapter = null;
        setAdapter(null);
    }

    @Override
    public void setData(D data) {
        A newAdapter = listAdapterFactory.makeAdapter(adapter, getContext(), data);
        if (newAdapter != adapter) {
            adapter = newAdapter;
            setAdapter(adapter);
        }
    }
}
