package eu.ralravik.javalib.net.updater.event.detail;

/**
 * Makes the active tab objects stored in the updater state.
 */
public class ActiveTabBuilder {

    /**
     * The state is not needed here; the parameter stays for the existing caller.
     */
    public ActiveTabBuilder(UpdaterState updaterState) {
    }

    /**
     * A newly chosen tab starts as not loaded.
     */
    public Tab buildFrom(DetailTabType detailTabType) {
        return new TabImpl(detailTabType, false);
    }

    public Tab makeLoaded(Tab tab) {
        return tab.isLoaded() ? tab : new TabImpl(tab.getDetailTabType(), true);
    }

    public Tab makeNotLoaded(Tab tab) {
        return tab.isLoaded() ? new TabImpl(tab.getDetailTabType(), false) : tab;
    }
}
