package eu.ralravik.javalib.tabMenu;

public class MenuFactory {

    /**
     * A new empty top menu.
     */
    public static Menu make() {
        return new MenuImpl(null);
    }
}
