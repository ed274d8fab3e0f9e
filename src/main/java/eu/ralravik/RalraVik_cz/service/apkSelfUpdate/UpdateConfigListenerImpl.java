/*
 * Connects ConfigChangeManager to UpdateService. A listener for SELF_UPDATE_APP config changes
 * forwards each non-null new value, as the URL, to the OnUpdate given to start. start must come
 * before any change arrives, because onChange calls the stored callback. stop removes the same
 * listener object.
 */
package eu.ralravik.RalraVik_cz.service.apkSelfUpdate;

import eu.ralravik.RalraVik_cz.data.webConfig.ConfigChangeManager;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigEntity;

public class UpdateConfigListenerImpl implements UpdateConfigListener {

    private final ConfigChangeManager configManager;
    private final boolean isRestoredAfterOrientationChange;

    private OnUpdate onUpdate;

    /**
     * Held in a field so that stop removes the exact instance that start registered.
     */
    private final ConfigChangeManager.ChangeListener configListener = new ConfigChangeManager.ChangeListener() {

        @Override
        public ConfigEntity.ConfigTypes configType() {
            return ConfigEntity.ConfigTypes.SELF_UPDATE_APP;
        }

        @Override
        public void onChange(String newConfig) {
            if (newConfig != null) {
                onUpdate.onUpdate(newConfig);
            }
        }

        // Network errors are ignored, and nothing is forwarded to the callback.
        @Override
        public void onNetworkError() {

        }
    };

    public UpdateConfigListenerImpl(ConfigChangeManager configManager, boolean isRestoredAfterOrientationChange) {
        this.configManager = configManager;
        this.isRestoredAfterOrientationChange = isRestoredAfterOrientationChange;
    }

    @Override
    public void start(OnUpdate onUpdate) {
        this.onUpdate = onUpdate;
        // A restored activity registers through addListenerWithoutCache, and any other through
        // addListener.
        if (isRestoredAfterOrientationChange) {
            configManager.addListenerWithoutCache(configListener);
        } else {
            configManager.addListener(configListener);
        }
    }

    @Override
    public void stop() {
        configManager.removeListener(configListener);
    }
}
