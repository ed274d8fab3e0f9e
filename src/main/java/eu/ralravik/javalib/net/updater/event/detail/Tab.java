package eu.ralravik.javalib.net.updater.event.detail;

/**
 * The active detail tab and whether its data has been delivered.
 */
public interface Tab {
    DetailTabType getDetailTabType();

    boolean isLoaded();
}
