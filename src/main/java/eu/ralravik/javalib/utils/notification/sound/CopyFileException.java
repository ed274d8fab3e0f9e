package eu.ralravik.javalib.utils.notification.sound;

/**
 * The bundled sound could not be copied to its file.
 */
public class CopyFileException extends SoundManagerException {
    public CopyFileException(String fileName) {
        super("Cannot copy " + fileName);
    }
}
