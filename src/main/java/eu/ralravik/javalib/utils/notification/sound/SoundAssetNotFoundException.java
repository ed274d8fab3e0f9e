package eu.ralravik.javalib.utils.notification.sound;

/**
 * The sound is not bundled with the app.
 */
public class SoundAssetNotFoundException extends SoundManagerException {
    public SoundAssetNotFoundException(String fileName) {
        super("Sound asset not found: " + fileName);
    }
}
