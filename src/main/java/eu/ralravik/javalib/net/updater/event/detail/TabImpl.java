package eu.ralravik.javalib.net.updater.event.detail;

/**
 * Immutable tab state; a change of the loaded flag makes a new instance.
 */
public class TabImpl implements Tab {

    private final DetailTabType detailTabType;
    private final boolean loaded;

    public TabImpl(DetailTabType detailTabType, boolean loaded) {
        this.detailTabType = detailTabType;
        this.loaded = loaded;
    }

    @Override
    public DetailTabType getDetailTabType() {
        return detailTabType;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public String toString() {
        return detailTabType + (loaded ? " (loaded)" : " (not loaded)");
    }
}
