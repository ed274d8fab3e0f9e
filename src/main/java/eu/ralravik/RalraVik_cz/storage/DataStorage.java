/*
 * Stores JSON objects and arrays in the inherited preferences store as their string form. It
 * parses them back on read, falling back to a default the caller gives.
 */
package eu.ralravik.RalraVik_cz.storage;

import eu.ralravik.RalraVik_cz.utils.JsonHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataStorage extends DataStorageBase {

	public DataStorage(String key) {
		super(key);
	}
	
	public void putJSONobject(String key, JSONObject json){
		if(json != null){
			putString(key, json.toString());			
		} else {
			putString(key, null);			
		}		
		changed();
	}
	public JSONObject getJSONobject(String key){
		return getJSONobject(key, null);
	}
	public JSONObject getJSONobject(String key, JSONObject defaultValue){
		JSONObject json = defaultValue;
		String value = getString(key);
		
		// A missing key reads as the empty string from getString, so the default is returned. Text
		// that fails to parse also leaves the default in place, because the exception is ignored.
		if(value.length() != 0) {
			try {
				json = JsonHelper.fromJSON(value);
			} catch (JSONException e) { }
		}

		return json;
	}
	
	public void putJSONarray(String key, JSONArray json){
		if(json != null){
			putString(key, json.toString());			
		} else {
			putString(key, null);			
		}		
		changed();
	}
	public JSONArray getJSONarray(String key){
		return getJSONarray(key, null);
	}
	public JSONArray getJSONarray(String key, JSONArray defaultValue){
		JSONArray json = defaultValue;
		String value = getString(key);
		
		if(value.length() != 0) {
			try {
				json = (JSONArray) new JSONTokener(value).nextValue();				
			} catch (JSONException e) { }
		}
	
		return json;
	}

}
