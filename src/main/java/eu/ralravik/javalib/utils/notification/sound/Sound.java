package eu.ralravik.javalib.utils.notification.sound;

/**
 * A notification sound bundled with the app.
 */
public interface Sound {
    /**
     * Name of the bundled raw resource.
     */
    String getRawFileName();

    String getTitle();

    /**
     * Name of the file the sound is stored in.
     */
    String getFileName();
}
