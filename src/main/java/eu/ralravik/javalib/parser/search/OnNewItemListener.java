/*
 * Callback that receives each new item of type T.
 */
package eu.ralravik.javalib.parser.search;

public interface OnNewItemListener<T> {
    void onNewItem(T item);
}
