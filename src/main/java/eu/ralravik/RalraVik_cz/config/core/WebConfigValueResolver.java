/*
 * Config source fed by WebConfigModel's change manager. It starts from the value cached in
 * SharedPreferences under the ConfigTypes type string and falls back to a default resolver while
 * no value is held. When a new value arrives it replaces the field, notifies OldStaticConfig
 * listeners if the string changed, and caches the value for the next start.
 */
package eu.ralravik.RalraVik_cz.config.core;

import android.content.Context;
import android.content.SharedPreferences;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigChangeManager;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigEntity.ConfigTypes;
import eu.ralravik.RalraVik_cz.data.webConfig.WebConfigModel;
import eu.ralravik.RalraVik_cz.utils.JsonHelper;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebConfigValueResolver implements ConfigValueResolver {
    private static final String USER_PREFS_CONFIG_KEY = "USER_PREFS_CONFIG_KEY";

    /**
     * Null means no web value yet. Any non-null value, even an empty string, takes precedence over
     * the default.
     */
    private Object value;
    private final ConfigValueResolver defaultValueResolver;
    private final String configKeyName;
    private final SharedPreferences prefs;

    public WebConfigValueResolver(final String configKeyName, ConfigValueResolver defaultValue, final ConfigTypes configType) {
        this.configKeyName = configKeyName;
        this.defaultValueResolver = defaultValue;
        // Needs App.getContext() to be ready at construction, which for Keys means when the enum
        // class is first initialised.
        prefs = App.getContext().getSharedPreferences(USER_PREFS_CONFIG_KEY, Context.MODE_PRIVATE);
        this.value = prefs.getString(configType.getType(), null);

        WebConfigModel.getConfigChangeManager().addListenerAndUpdateIfChanged(new ConfigChangeManager.ChangeListener() {
            @Override
            public ConfigTypes configType() {
                return configType;
            }

            @Override
            public void onNetworkError() {

            }

            @Override
            public void onChange(String value) {
                Object currentValue = WebConfigValueResolver.this.value;
                WebConfigValueResolver.this.value = value;
                // Compares the new string with the previous raw value: previous "1" and new "1"
                // send nothing, while previous null and new "1" notify. configKeyName must be a
                // Keys constant name for notifyConfigChange to resolve it.
                if (!WebConfigValueResolver.this.getString().equals(currentValue)) {
                    OldStaticConfig.notifyConfigChange(configKeyName);
                }

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(configType.getType(), value);

                // apply writes the cache asynchronously; the in-memory field was already updated
                // above.
                editor.apply();
            }
        });
    }

    private boolean isEmpty() {
        return value == null;
    }

    @Override
    public Boolean getBool() {
        if (isEmpty()) {
            return defaultValueResolver.getBool();
        }
        return getString().equals("1");
    }

    @Override public int getInt() {
        if (isEmpty()) {
            return defaultValueResolver.getInt();
        }
        // Unlike the resource source, this passes -1 as a second argument to parseIntSafe.
        return NumberUtils.parseIntSafe(getString(), -1);
    }

    @Override
    public List<String> getList() {
        List<String> rtrn = new ArrayList<>();
        try {
            for (Object v : JsonHelper.toList(getString())) {
                // Only String elements are kept. An exception is swallowed, and whatever was
                // gathered before it is returned.
                if (v instanceof String) {
                    rtrn.add((String) v);
                }
            }
        } catch (Exception ignored) {
        }

        return rtrn;
    }

    @Override
    public <T> Map<String, T> getMap(Class<T> type) {
        throw new RuntimeException("Unimplemented!");
    }

    @Override
    public String getString() {
        if (isEmpty()) {
            return defaultValueResolver.getString();
        }
        return "" + value;
    }
}
