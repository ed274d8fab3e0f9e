/*
 * Local override source installed by OldStaticConfig.setInt. It keeps one value per key in a
 * DataStorage named config_local_override_storage and reads it back as a boolean, int or string on
 * each call.
 */
package eu.ralravik.RalraVik_cz.config.core;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.javalib.storage.DataStorage;

import java.util.List;
import java.util.Map;

class DataStorageConfigValueResolver implements ConfigValueResolver {
    private final String key;
    private DataStorage dataStorage;

    /**
     * Writes defaultValue straight away, so each new instance overwrites whatever was already
     * stored under the same key.
     */
    DataStorageConfigValueResolver(String key, int defaultValue) {
        this.key = key;
        dataStorage = new eu.ralravik.RalraVik_cz.storage.DataStorage("config_local_override_storage");
        setInt(defaultValue);
    }

    @Override
    public Boolean getBool() {
        return dataStorage.getBoolean(key);
    }

    @Override
    public int getInt() {
        return dataStorage.getInt(key);
    }

    @Override
    public List<String> getList() {
        throw new RuntimeException("Unimplemented operation!");
    }

    @Override
    public <T> Map<String, T> getMap(Class<T> aClass) {
        throw new RuntimeException("Unimplemented operation!");
    }

    @Override
    public String getString() {
        return dataStorage.getString(key);
    }

    public void setInt(int value) {
        dataStorage.putInt(key, value);
    }
}
