package eu.ralravik.RalraVik_cz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The real adapter of a list without its leading fake rows (spacers, menu rows): position 0 here
 * is the first real item.
 */
public class FakeAdapter extends BaseAdapter {

    private BaseAdapter realAdapter;
    private int fakeItemsCount;

    public FakeAdapter(BaseAdapter realAdapter) {
        this.realAdapter = realAdapter;
    }

    public void setRealAdapter(BaseAdapter realAdapter) {
        this.realAdapter = realAdapter;
    }

    public void setFakeItemsCount(int fakeItemsCount) {
        this.fakeItemsCount = fakeItemsCount;
    }

    /**
     * Position of a row of the real adapter among the real items.
     */
    public int getFakePosition(int position) {
        return position - fakeItemsCount;
    }

    @Override
    public int getCount() {
        return Math.max(0, realAdapter.getCount() - fakeItemsCount);
    }

    @Override
    public Object getItem(int position) {
        return realAdapter.getItem(position + fakeItemsCount);
    }

    @Override
    public long getItemId(int position) {
        return realAdapter.getItemId(position + fakeItemsCount);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return realAdapter.getView(position + fakeItemsCount, convertView, parent);
    }
}
