package eu.ralravik.RalraVik_cz.data.webConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Hands the values of each web config load to the listeners of their config type. The values of
 * the last load are kept, so a listener added later can get them at once.
 */
public class ConfigChangeManager {

    /**
     * Listener of one config type.
     */
    public interface ChangeListener {
        ConfigEntity.ConfigTypes configType();

        void onChange(String value);

        void onNetworkError();
    }

    private final Map<ConfigEntity.ConfigTypes, String> cache = new HashMap<>();
    private final List<ChangeListener> listeners = new ArrayList<>();
    /**
     * Listeners told only when their value changes, with the value they got last.
     */
    private final Map<ChangeListener, Object> changeOnlyListeners = new HashMap<>();
    private static final Object NOTHING_TOLD = new Object();

    /**
     * Adds the listener and gives it the cached value of its type, if the type was loaded.
     */
    public void addListener(ChangeListener listener) {
        addListenerWithoutCache(listener);
        if (cache.containsKey(listener.configType())) {
            listener.onChange(cache.get(listener.configType()));
        }
    }

    /**
     * Adds the listener; it gets values from the next load on.
     */
    public void addListenerWithoutCache(ChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Adds the listener, gives it the cached value of its type, if any, and after that tells it
     * only about values that differ from the last one it got.
     */
    public void addListenerAndUpdateIfChanged(ChangeListener listener) {
        addListenerWithoutCache(listener);
        changeOnlyListeners.put(listener, NOTHING_TOLD);
        if (cache.containsKey(listener.configType())) {
            notifyChange(listener, cache.get(listener.configType()));
        }
    }

    public void removeListener(ChangeListener listener) {
        listeners.remove(listener);
        changeOnlyListeners.remove(listener);
    }

    /**
     * Replaces the cache with the values of a new load, then tells the listeners of each loaded
     * type, in load order.
     */
    void onConfigLoaded(List<ConfigEntity> entities) {
        cache.clear();
        for (ConfigEntity entity : entities) {
            ConfigEntity.ConfigTypes type = ConfigEntity.ConfigTypes.getByType(entity.getType());
            if (type != null) {
                cache.put(type, entity.getData());
            }
        }
        for (ConfigEntity entity : entities) {
            ConfigEntity.ConfigTypes type = ConfigEntity.ConfigTypes.getByType(entity.getType());
            // A copy, because listeners may remove themselves when told.
            for (ChangeListener listener : new ArrayList<>(listeners)) {
                if (type != null && listener.configType() == type) {
                    notifyChange(listener, entity.getData());
                }
            }
        }
    }

    void onNetworkError() {
        for (ChangeListener listener : new ArrayList<>(listeners)) {
            listener.onNetworkError();
        }
    }

    private void notifyChange(ChangeListener listener, String value) {
        if (changeOnlyListeners.containsKey(listener)) {
            if (Objects.equals(changeOnlyListeners.get(listener), value)) {
                return;
            }
            changeOnlyListeners.put(listener, value);
        }
        listener.onChange(value);
    }
}
