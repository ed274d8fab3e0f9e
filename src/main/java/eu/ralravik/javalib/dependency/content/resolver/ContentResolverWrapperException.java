package eu.ralravik.javalib.dependency.content.resolver;

import eu.ralravik.javalib.utils.notification.sound.SoundManagerException;

/**
 * A sound could not be registered because the content resolver failed.
 */
public class ContentResolverWrapperException extends SoundManagerException {
    public ContentResolverWrapperException(ContentResolverException cause) {
        super(cause);
    }
}
