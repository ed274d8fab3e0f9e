/*
 * Turns a push message Bundle into a NotificationConfig. Plain string extras are copied into a
 * NotificationConfigBuilder, while the channel and settings lists are parsed from JSON strings.
 * Channels come preferably from a Base64, gzip-compressed "channelsZip" extra; the plain
 * "channels" extra is used when that one is absent or empty or yields no list. Decompression or
 * JSON errors leave a list unset instead of throwing.
 */
package eu.ralravik.RalraVik_cz.push;

import android.os.Bundle;
import android.util.Base64;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.utils.JsonHelper;
import eu.ralravik.javalib.dependency.json.JSONToHashMapFactory;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfigBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

class NotificationConfigFactoryImpl implements NotificationConfigFactory {

    /**
     * Keys of the extras read from the incoming Bundle.
     */
    final static String CONFIG_ARG_TYPE = "type";
    final static String CONFIG_ARG_EVENT_ID = "event_id";
    final static String CONFIG_ARG_MSG = "message";
    final static String CONFIG_ARG_SIGN = "sign";
    final static String CONFIG_ARG_URL = "url";
    final static String CONFIG_ARG_DATA = "data";
    final static String CONFIG_ARG_CHANNELS = "channels";
    final static String CONFIG_ARG_CHANNELS_ZIP = "channelsZip";
    final static String CONFIG_ARG_SETTINGS = "settings";


    private final JSONToHashMapFactory jsonToHashMapFactory;

    NotificationConfigFactoryImpl(JSONToHashMapFactory jsonToHashMapFactory) {
        this.jsonToHashMapFactory = jsonToHashMapFactory;
    }

    @Override
    public NotificationConfig make(Bundle config) {
        NotificationConfigBuilder builder = new NotificationConfigBuilder();
        String type = config.getString(CONFIG_ARG_TYPE);
        // A missing or empty type defaults to "EVENT_CHANGE"; the other string extras are passed
        // on as they are, possibly null.
        if(type == null || type.equals("")) type="EVENT_CHANGE";

        builder.setType(type)
                .setEventId(config.getString(CONFIG_ARG_EVENT_ID))
                .setMessage(config.getString(CONFIG_ARG_MSG))
                .setSign(config.getString(CONFIG_ARG_SIGN))
                .setUrl(config.getString(CONFIG_ARG_URL))
                .setData(config.getString(CONFIG_ARG_DATA))
                .setJsonToHashMapFactory(jsonToHashMapFactory);

        List<String> channels = null;
        String channelsZip = config.getString(CONFIG_ARG_CHANNELS_ZIP);
        if(!(channelsZip == null || channelsZip.isEmpty())){
            byte [] data = Base64.decode(channelsZip, Base64.DEFAULT);
            // decompress returns null on any failure. If this path produces no list, channels
            // stays null and the plain "channels" extra is tried next.
            String unzippedData = decompress(data);
            channels = getJsonList(unzippedData);
        }
        if(channels == null){
            channels = getJsonList(config, CONFIG_ARG_CHANNELS);
        }
        // Setters are skipped for absent lists, so the builder keeps whatever it holds by default.
        if(channels != null){
            builder.setChannels(channels);
        }

        List<String> settings = getJsonList(config, CONFIG_ARG_SETTINGS);
        if(settings != null){
            builder.setSettings(settings);
        }

        return builder.build();
    }

    private List<String> getJsonList(Bundle config, String arg){
        String json = config.getString(arg);
        return getJsonList(json);
    }

    /**
     * Any exception from JsonHelper.toList is caught and logged, so bad or missing JSON gives null
     * instead of an error.
     */
    private List<String> getJsonList(String json){
        List<String> list = null;
        try {
            list = JsonHelper.toList(json);
        } catch (Exception ex){
            Kocka.log("Invalid JSON format");
        }
        return list;
    }

    /**
     * Inflates gzip data in memory in 1024-byte chunks. Any exception, such as input that is not
     * gzip or is truncated, makes it return null.
     */
    private static String decompress(byte[] data){

        byte[] buffer = new byte[1024];
        ByteArrayOutputStream out = new ByteArrayOutputStream(); // output stream

        try {
            GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data), 1024);

            int read;
            while((read = in.read(buffer)) != -1){
                out.write(buffer, 0, read);
            }

            in.close();

        } catch(Exception ex) {
            return null;
        }
        // ByteArrayOutputStream.toString() decodes the bytes with the platform default charset.
        return out.toString();
    }

}
