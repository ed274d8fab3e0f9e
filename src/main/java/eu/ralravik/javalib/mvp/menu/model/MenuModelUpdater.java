package eu.ralravik.javalib.mvp.menu.model;

/**
 * A menu model whose data provider can be set (or replaced) later; requests made before are
 * answered once it is set.
 */
public interface MenuModelUpdater<K, D> extends MenuModelDataProvider<K, D> {
    void setData(MenuModelDataProvider<K, D> dataProvider);
}
