/*
 * Contract for watching config for a self-update URL: start registers the callback that receives
 * it, and stop unregisters it.
 */
package eu.ralravik.RalraVik_cz.service.apkSelfUpdate;

public interface UpdateConfigListener {
    public static interface OnUpdate {
        void onUpdate(String url);
    }
    void start(OnUpdate onUpdate);
    void stop();
}
