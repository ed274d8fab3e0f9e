package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.javalib.data.context.ContextManager;

/**
 * Makes the context manager of one kind of data; ContextType makes it on first use.
 */
public interface ContextManagerFactory {

    ContextManager makeContextManager();
}
