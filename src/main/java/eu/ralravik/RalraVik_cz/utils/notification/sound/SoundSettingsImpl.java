/*
 * Backs the library SoundSettings with the app's Settings store: the selected sound's path and
 * name live under two string keys, and sound lookups resolve through SoundTypes.
 */
package eu.ralravik.RalraVik_cz.utils.notification.sound;

import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.utils.notification.sound.Sound;
import eu.ralravik.javalib.utils.notification.sound.SoundSettings;

public class SoundSettingsImpl implements SoundSettings {
    @Override
    public void setSelectedSoundFilePath(String path) {
        Settings.setString(Settings.Keys.PUSH_NOTIFICATION_SOUND_URI, path);
    }

    @Override
    public void setSelectedSoundName(String name) {
        Settings.setString(Settings.Keys.PUSH_NOTIFICATION_SOUND_NAME, name);
    }

    @Override
    public String getSelectedSoundFilePath() {
        // This returns null while the key is unset, because Settings defaults this key to null.
        return Settings.getString(Settings.Keys.PUSH_NOTIFICATION_SOUND_URI);
    }

    @Override
    public Sound getSoundByFileName(String fileName) {
        // It matches on the raw file name, not the suffixed one, and an unknown name yields null.
        SoundTypes soundTypes = SoundTypes.getByFileName(fileName);
        return soundTypes == null ? null : soundTypes.getSound();
    }

    @Override
    public String getSoundName() {
        return Settings.getString(Settings.Keys.PUSH_NOTIFICATION_SOUND_NAME);
    }

    @Override
    public Sound getDefault() {
        return SoundTypes.getDefault().getSound();
    }
}
