package eu.ralravik.javalib.dependency.content.resolver;

/**
 * A content resolver call failed.
 */
public class ContentResolverException extends Exception {
    public ContentResolverException(Throwable cause) {
        super(cause);
    }
}
