/*
 * Enumerates the bundled notification sounds, each with a raw asset name, a localized title with
 * the app name filled in, and a default flag. The constructor builds one SoundImpl per constant,
 * so getSound always returns that same instance. getDefault picks the first flagged constant, and
 * getByFileName maps a raw name back to its constant.
 */
package eu.ralravik.RalraVik_cz.utils.notification.sound;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.javalib.utils.notification.sound.Sound;

public enum SoundTypes {
    NOTIFICATION("notification_sound", getSoundTitle(Translate.get("TRANS_PORTABLE_SOUND_NOTIFICATION")), true),
    WHISTLE("whistle_sound", getSoundTitle(Translate.get("TRANS_PORTABLE_SOUND_WHISTLE")), false),
    ;

    private Sound sound;
    /**
     * This value is read from config for each constant; getFileName appends it, so WHISTLE gives
     * "whistle_sound_" followed by that value.
     */
    private String fileSuffix = Config.get(Keys.APP_GIT_VERSION);;
    private final String fileName;
    private final String title;
    private final boolean isDefault;

    SoundTypes(String fileName, String title, boolean isDefault) {
        this.fileName = fileName;
        this.title = title;
        this.isDefault = isDefault;
        this.sound = new SoundImpl(this);
    }

    public static String getSoundTitle(String title) {
        // String.format fills the translated pattern with the app_name string resource.
        return String.format(title, App.getContext().getResources().getString(R.string.app_name));
    }

    public String getFileName() {
        return fileName + "_" + fileSuffix;
    }

    public String getRawFileName() {
        return fileName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Declaration order decides which flagged constant is returned; as declared, that is
     * NOTIFICATION. If no constant is flagged, this throws.
     */
    public static SoundTypes getDefault() {
        SoundTypes[] soundTypes = SoundTypes.values();
        for (SoundTypes st : soundTypes) {
            if (st.isDefault) {
                return st;
            }
        }
        throw new IllegalStateException("No default sound!");
    }

    /**
     * This compares against the raw name, so passing a suffixed name from getFileName returns
     * null.
     */
    public static SoundTypes getByFileName(String fileName) {
        for (SoundTypes st : values()) {
            if (st.fileName.equals(fileName)) {
                return st;
            }
        }
        return null;
    }

    public Sound getSound() {
        return sound;
    }
}
