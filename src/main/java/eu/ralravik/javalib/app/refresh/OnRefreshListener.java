package eu.ralravik.javalib.app.refresh;

/**
 * Told when the app data has to be loaded again because a new day has begun.
 */
public interface OnRefreshListener {

    /**
     * @param refresh false when the refresh must run at once; true when it is due only while the
     *                screen is running
     */
    void onRefresh(boolean refresh);
}
