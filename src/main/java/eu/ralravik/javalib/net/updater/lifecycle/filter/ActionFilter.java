package eu.ralravik.javalib.net.updater.lifecycle.filter;

/**
 * Decides whether an action reaches a listener.
 */
public interface ActionFilter<T> {
    boolean accept(T action);
}
