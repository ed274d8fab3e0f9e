package eu.ralravik.javalib.utils.notification.sound;

import eu.ralravik.javalib.dependency.content.resolver.ContentResolverWrapperException;

import java.util.Set;

/**
 * Stores the bundled sounds as notification sounds of the device and keeps the selection valid.
 */
public interface SoundManager {
    void save(Sound sound) throws ContentResolverWrapperException, CopyFileException, SoundAssetNotFoundException;

    /**
     * Removes stored sounds that are not among the current ones.
     */
    void removeOldSounds(Set<Sound> currentSounds);

    void unregisterSoundsWithoutFiles();

    void updateSelectedSound();

    /**
     * Selects the default sound when none is selected.
     */
    void prepareDefaultSound();
}
