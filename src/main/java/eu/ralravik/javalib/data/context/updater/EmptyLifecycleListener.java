/*
 * Ignores every updater lifecycle action it is told about.
 */
package eu.ralravik.javalib.data.context.updater;

public class EmptyLifecycleListener implements LifecycleListener {

    @Override
    public void notify(LifecycleAction action) {
    }
}
