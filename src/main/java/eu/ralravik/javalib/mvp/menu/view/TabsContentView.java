package eu.ralravik.javalib.mvp.menu.view;

/**
 * Shows the data of the open tab.
 */
public interface TabsContentView<D> {
    void setData(D data);
}
