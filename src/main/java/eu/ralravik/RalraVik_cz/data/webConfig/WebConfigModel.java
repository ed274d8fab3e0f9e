package eu.ralravik.RalraVik_cz.data.webConfig;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.BuildConfig;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updater;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the web config and passes the rows meant for this app version and package to the
 * config change manager.
 */
public class WebConfigModel {

    private static final ConfigChangeManager configChangeManager = new ConfigChangeManager();
    private static Updater<List<ConfigEntity>> updater;
    private static boolean loaded;

    private static final Callbacks<List<ConfigEntity>> callbacks = new Callbacks<List<ConfigEntity>>() {
        @Override
        public void onLoadFinished(List<ConfigEntity> data) {
            stopChecking();
            loaded = true;
            List<ConfigEntity> entities = new ArrayList<>();
            for (ConfigEntity entity : data) {
                if (isForThisApp(entity)) {
                    entities.add(entity);
                }
            }
            configChangeManager.onConfigLoaded(entities);
        }

        @Override
        public void onRestart() {
        }

        @Override
        public void onNetworkError() {
            // The updater stays, so the request DownloadService repeats on recovery still reaches it.
            configChangeManager.onNetworkError();
        }

        @Override
        public void onRefresh() {
        }
    };

    public static ConfigChangeManager getConfigChangeManager() {
        return configChangeManager;
    }

    /**
     * The listener gets the values already loaded; the config is downloaded only when no download
     * has succeeded yet.
     */
    public static void checkWebConfig(ConfigChangeManager.ChangeListener listener) {
        configChangeManager.addListener(listener);
        if (!loaded) {
            download();
        }
    }

    /**
     * The listener gets the values already loaded, and the config is downloaded again; the
     * listener is told about that download too.
     */
    public static void checkWebConfigDownload(ConfigChangeManager.ChangeListener listener) {
        configChangeManager.addListener(listener);
        download();
    }

    /**
     * Stops a running download; its result is dropped.
     */
    public static void stopChecking() {
        if (updater != null) {
            updater.removeCallbacks(callbacks);
            updater.stop();
            updater = null;
        }
    }

    private static void download() {
        // A running download serves every check made meanwhile; one in network error is replaced.
        if (updater != null && updater.isInNetworkError()) {
            stopChecking();
        }
        if (updater == null) {
            updater = UpdaterFactory.makeWebViewInfoUpdater();
            updater.addCallbacks(callbacks);
            updater.start();
        }
    }

    private static boolean isForThisApp(ConfigEntity entity) {
        int version = BuildConfig.VERSION_CODE;
        boolean aboveMin = isEmpty(entity.getVersionMin()) || version >= NumberUtils.parseIntSafe(entity.getVersionMin());
        boolean belowMax = isEmpty(entity.getVersionMax()) || version <= NumberUtils.parseIntSafe(entity.getVersionMax());
        boolean samePackage = isEmpty(entity.getPackage()) || entity.getPackage().equals(App.getContext().getPackageName());
        return aboveMin && belowMax && samePackage;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
