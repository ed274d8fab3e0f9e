/*
 * Reads config values for one fixed key from the shared RemoteConfig instance, fetching that
 * instance again on every call instead of caching the value, so later updates to Remote Config
 * show up on the next read.
 */
package eu.ralravik.RalraVik_cz.config.firebase;

import eu.ralravik.RalraVik_cz.config.core.ConfigValueResolver;

import java.util.List;
import java.util.Map;

/**
 * Wraps {@link RemoteConfig}
 */
public class RemoteConfigValueResolver implements ConfigValueResolver {

    /**
     * Remote Config parameter name used by the boolean and string lookups; set once in the
     * constructor and never changed.
     */
    private final String key;

    public RemoteConfigValueResolver(String key) {
        this.key = key;
    }

    @Override
    public Boolean getBool() {
        return RemoteConfig.getInstance().getRemoteConfig().getBoolean(key);
    }

    @Override
    public int getInt() {
        throw new RuntimeException("Unimplemented");
    }

    @Override
    public List<String> getList() {
        throw new RuntimeException("Unimplemented");
    }

    @Override
    public <T> Map<String, T> getMap(Class<T> tClass) {
        throw new RuntimeException("Unimplemented");
    }

    @Override
    public String getString() {
        return RemoteConfig.getInstance().getRemoteConfig().getString(key);
    }
}
