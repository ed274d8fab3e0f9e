package eu.ralravik.javalib.utils.notification.sound;

/**
 * A sound could not be stored.
 */
public class SoundManagerException extends Exception {
    public SoundManagerException(String message) {
        super(message);
    }

    public SoundManagerException(Throwable cause) {
        super(cause);
    }
}
