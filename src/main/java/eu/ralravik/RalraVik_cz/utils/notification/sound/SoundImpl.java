/*
 * Adapts one SoundTypes constant to the library Sound interface, with every getter delegating to
 * that constant, so the raw name, title and suffixed file name all come from SoundTypes.
 */
package eu.ralravik.RalraVik_cz.utils.notification.sound;

import eu.ralravik.javalib.utils.notification.sound.Sound;

public class SoundImpl implements Sound {
    private final SoundTypes soundType;

    public SoundImpl(SoundTypes soundType) {
        this.soundType = soundType;
    }

    @Override
    public String getRawFileName() {
        return soundType.getRawFileName();
    }

    @Override
    public String getTitle() {
        return soundType.getTitle();
    }

    @Override
    public String getFileName() {
        return soundType.getFileName();
    }
}
