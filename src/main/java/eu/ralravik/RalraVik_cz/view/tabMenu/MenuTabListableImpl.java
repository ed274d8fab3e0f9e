/*
 * Holds the views and data of one tab row. MenuViewImpl fills the protected fields from within
 * this package, and the getters supply the layouts used to inflate the row and each tab.
 */
package eu.ralravik.RalraVik_cz.view.tabMenu;

import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.javalib.tabMenu.Menu;

public class MenuTabListableImpl implements MenuTabListable {

    protected ViewGroup tabhost;
    protected ViewGroup container;
    protected Menu menu;
    protected int level;
    protected int height;
    /**
     * Only this value can be changed; both layout getters return fixed resources.
     */
    protected int backgroundResource = R.color.event_detail_tab_default_listitem_bg;


    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.event_detail_tabs_layout;
    }

    @Override
    public int getTabLayoutResource() {
        return R.layout.detail_tabs_bg;
    }

    @Override
    public int getBackgroundResource() {
        return backgroundResource;
    }

    @Override
    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }
}
