/*
 * Wraps one private SharedPreferences file, named by the key passed in, behind typed getters and
 * setters. Writes go into a single editor held for the object's lifetime. changed() persists them
 * after each put or remove, unless beginMassEdit was called; then they build up until
 * endMassEditMode flushes them once. Reads always go to the preferences object, so getters do not
 * see values written during a mass edit until the flush. String sets are stored as JSON text
 * through Gson.
 */
package eu.ralravik.RalraVik_cz.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import eu.ralravik.RalraVik_cz.App;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class DataStorageBase implements eu.ralravik.javalib.storage.DataStorage {

	protected String sotrageKey;
	protected SharedPreferences prefs;
	protected SharedPreferences.Editor prefsEditor;
	protected boolean massEditMode;
	private boolean alwaysCommit = false;
	
	public DataStorageBase(String key) {
		super();
		this.sotrageKey = key;
		// App.getContext() must already return a context when this runs.
		prefs = App.getContext().getSharedPreferences(this.sotrageKey, Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		massEditMode = false;
	}
	
	public void beginMassEdit(){
		massEditMode = true;
	}
	public void endMassEditMode(){
		massEditMode = false;
		changed();
	}
	
	public void setAlwaysCommit(boolean alwaysCommit) {
		this.alwaysCommit = alwaysCommit;
	}

	/**
	 * commit writes synchronously and apply in the background. Catching Throwable rather than
	 * Exception also catches errors such as a missing apply method, and the write then falls back
	 * to commit.
	 */
	protected void changed(){
		if(!massEditMode) {
			if(alwaysCommit) {
				prefsEditor.commit();
			} else {				
				try {
					prefsEditor.apply();
				} catch (Throwable t) {
					// using commit instead
					prefsEditor.commit();
				}
			}		
		}
	}
	
	public void putBoolean(String key, boolean value){
		prefsEditor.putBoolean(key, value);
		changed();
	}
	public boolean getBoolean(String key){
		return getBoolean(key, false);
	}
	public boolean getBoolean(String key, boolean defaultValue){
		return prefs.getBoolean(key, defaultValue);
	}

	public void putFloat(String key, float value){
		prefsEditor.putFloat(key, value);
		changed();
	}
	public float getFloat(String key){
		return getFloat(key, 0f);
	}
	public float getFloat(String key, float defaultValue){
		return prefs.getFloat(key, defaultValue);
	}
	
	public void putInt(String key, int value){
		prefsEditor.putInt(key, value);
		changed();
	}
	public int getInt(String key){
		return getInt(key, 0);
	}
	public int getInt(String key, int defaultValue){
		return prefs.getInt(key, defaultValue);
	}
	
	public void putLong(String key, long value){
		prefsEditor.putLong(key, value);
		changed();
	}
	public long getLong(String key){
		return getLong(key, 0);
	}
	public long getLong(String key, long defaultValue){
		return prefs.getLong(key, defaultValue);
	}
	
	public void putString(String key, String value){
			prefsEditor.putString(key, value);
		changed();
	}
	public String getString(String key){
		return getString(key, "");
	}
	public String getString(String key, String defaultValue){
		return prefs.getString(key, defaultValue);
	}
	
	public boolean contains(String key){
		return prefs.contains(key);
	}
	
	public void remove(String key){
		prefsEditor.remove(key);
		changed();
	}

    public Map<String, ?> getAll(){
        return prefs.getAll();
    }

    @Override
    public Set<String> getStringSet(final String key, final Set<String> defaultValue) {
        // Reads the value as a string, so sets come back only when putStringSet wrote them as JSON
        // text. An absent key returns defaultValue as is.
        final String asString = prefs.getString(key, null);
        if (asString != null) {
            final Gson gson = new Gson();
            return gson.fromJson(asString, HashSet.class);
        } else {
            return defaultValue;
        }
    }

    @Override
    public void putStringSet(final String key, final Set<String> values) {
        final Gson gson = new Gson();
        // Copying into a HashSet drops any ordering of the caller's set; Gson writes it as a JSON
        // array of strings.
        final HashSet<String> set = new HashSet<>(values);
        final String json = gson.toJson(set);
        prefsEditor.putString(key, json);
        changed();
    }
}
