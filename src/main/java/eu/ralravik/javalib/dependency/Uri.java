package eu.ralravik.javalib.dependency;

/**
 * Platform uri.
 */
public interface Uri {
}
