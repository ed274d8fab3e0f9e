/*
 * Decorates another ConfigValueResolver. Each getter first asks the wrapped resolver, then passes
 * the result through the matching ConfigValueResolverProxy method and returns what the proxy gives
 * back. The proxy's methods return the value unchanged by default, so a subclass overrides only
 * the types it needs to alter.
 */
package eu.ralravik.RalraVik_cz.config.core;

import java.util.List;
import java.util.Map;

public class ConfigValueResolverWrapper implements ConfigValueResolver {
    private final ConfigValueResolver resolver;
    private final ConfigValueResolverProxy resolverProxy;

    public ConfigValueResolverWrapper(
            ConfigValueResolver resolver,
            ConfigValueResolverProxy resolverProxy
    ) {
        this.resolver = resolver;
        this.resolverProxy = resolverProxy;
    }

    @Override
    public Boolean getBool() {
        return resolverProxy.getBool(resolver.getBool());
    }

    @Override
    public int getInt() {
        return resolverProxy.getInt(resolver.getInt());
    }

    @Override
    public List<String> getList() {
        return resolverProxy.getList(resolver.getList());
    }

    @Override
    public <T> Map<String, T> getMap(Class<T> aClass) {
        return resolverProxy.getMap(resolver.getMap(aClass));
    }

    @Override
    public String getString() {
        return resolverProxy.getString(resolver.getString());
    }

    /**
     * Abstract even though every method has a pass-through body, so callers create anonymous
     * subclasses: GEO_IP changes only strings, and DependOnParentConfigResolver changes only
     * booleans.
     */
    public static abstract class ConfigValueResolverProxy {
        public Boolean getBool(Boolean value) {
            return value;
        }

        public int getInt(int value) {
            return value;
        }

        public List<String> getList(List<String> value) {
            return value;
        }

        public <T> Map<String, T> getMap(Map<String, T> value) {
            return value;
        }

        public String getString(String value) {
            return value;
        }
    }
}
