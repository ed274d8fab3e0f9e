/*
 * Makes tabs, each with its own empty sub menu; the tag defaults to null.
 */
package eu.ralravik.javalib.tabMenu;

public class TabFactory {

    public static Tab make(String title) {
        return new TabImpl(title, null);
    }

    public static Tab make(String title, Object tag) {
        return new TabImpl(title, tag);
    }
}
