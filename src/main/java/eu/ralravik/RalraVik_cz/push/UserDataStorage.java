/*
 * Persists the user's set of push channels in the app DataStorage as a JSON array of strings under
 * one key. Each Channel is written with toString and read back with Channel.fromString.
 */
package eu.ralravik.RalraVik_cz.push;

import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.javalib.push.Channel;
import eu.ralravik.javalib.push.User;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class UserDataStorage implements User.DataStorage {

    private static final String CHANNELS_KEY = "channels";
    private final DataStorage dataStorage;

    public UserDataStorage(DataStorage dataStorage) {
        this.dataStorage = dataStorage;
    }

    @Override
    public void setChannels(Set<Channel> channels) {
        // Collecting the strings into a HashSet drops channels whose string forms are equal before
        // they are stored.
        Set<String> set = new HashSet<>();
        for (Channel channel : channels) {
            set.add(channel.toString());
        }

        dataStorage.putJSONarray(CHANNELS_KEY, new JSONArray(set));
    }

    @Override
    public Set<Channel> getChannels() {
        Set<Channel> set = new HashSet<>();

        JSONArray array = dataStorage.getJSONarray(CHANNELS_KEY);

        // When nothing is stored and getJSONarray returns null, the result is an empty set rather
        // than null.
        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                try {
                    // An entry that fails to read as a string, or that fromString turns into null,
                    // is skipped. The loop then goes on, so one bad entry does not discard the
                    // rest.
                    Channel channel = Channel.fromString(array.getString(i));
                    if (channel != null) {
                        set.add(channel);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return set;
    }
}
