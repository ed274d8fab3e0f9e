/*
 * Waits for the web config to finish loading. load() keeps the listener and passes a change
 * listener to WebConfigModel.checkWebConfig. When a CONFIG_LOAD_FINISHED change arrives, that
 * listener removes itself from the config change manager and reports ready. Network errors are
 * passed on as errors.
 */
package eu.ralravik.RalraVik_cz.entryPoint.loader;

import eu.ralravik.RalraVik_cz.data.webConfig.ConfigChangeManager;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigEntity;
import eu.ralravik.RalraVik_cz.data.webConfig.WebConfigModel;
import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;

public class ConfigFeedLoader implements Feature {

    private Listener listener;
    private ConfigChangeManager.ChangeListener configChangeListener = new ConfigChangeManager.ChangeListener() {
        @Override
        public ConfigEntity.ConfigTypes configType() {
            return ConfigEntity.ConfigTypes.CONFIG_LOAD_FINISHED;
        }

        @Override
        public void onChange(String configName) {
			WebConfigModel.getConfigChangeManager().removeListener(ConfigFeedLoader.this.configChangeListener);
			// Expects load to have set the listener and onStop not yet to have cleared it.
			ConfigFeedLoader.this.listener.onReady();
		}

        @Override
        public void onNetworkError() {
            ConfigFeedLoader.this.listener.onError();
        }
    };

    @Override
    public void load(Listener listener) {
        this.listener = listener;
        WebConfigModel.checkWebConfig(configChangeListener);
    }

    @Override
    public void onStop() {
        WebConfigModel.getConfigChangeManager().removeListener(configChangeListener);
        listener = null;
    }

    @Override
    public int getPriority() {
        // Lowest value among the loaders in these files, which otherwise use 100 and 10000.
        return 1;
    }

}
