package eu.ralravik.javalib.utils.notification.sound;

/**
 * The user's notification sound selection.
 */
public interface SoundSettings {
    void setSelectedSoundFilePath(String path);

    void setSelectedSoundName(String name);

    /**
     * Null when nothing is selected.
     */
    String getSelectedSoundFilePath();

    Sound getSoundByFileName(String fileName);

    String getSoundName();

    Sound getDefault();
}
