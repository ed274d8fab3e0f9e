/*
 * Gates a child boolean on a parent key. getBool is true only when the parent's value from
 * OldStaticConfig and the wrapped resolver's value are both true. It reuses
 * ConfigValueResolverWrapper with a proxy that overrides just the boolean path.
 */
package eu.ralravik.RalraVik_cz.config.core;

import eu.ralravik.RalraVik_cz.config.Keys;

import java.util.List;
import java.util.Map;

public class DependOnParentConfigResolver implements ConfigValueResolver {
    private final ConfigValueResolverWrapper wrapper;

    public DependOnParentConfigResolver(final Keys parentKey, ConfigValueResolver resolver) {
        this.wrapper = new ConfigValueResolverWrapper(
                resolver,
                new ConfigValueResolverWrapper.ConfigValueResolverProxy() {
                    @Override
                    public Boolean getBool(Boolean value) {
                        // The wrapper has already read the child value before this runs, so the
                        // child is queried even when the parent is false; for example, parent
                        // false and child true give false.
                        return OldStaticConfig.getBool(parentKey) && value;
                    }
                });
    }

    @Override
    public Boolean getBool() {
        return wrapper.getBool();
    }

    @Override
    public int getInt() {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public List<String> getList() {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public <T> Map<String, T> getMap(Class<T> aClass) {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public String getString() {
        throw new RuntimeException("Not implemented");
    }
}
