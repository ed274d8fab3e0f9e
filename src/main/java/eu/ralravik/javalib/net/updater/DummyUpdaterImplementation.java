package eu.ralravik.javalib.net.updater;

/**
 * Implementation that does nothing and holds no data; override what is needed.
 */
public class DummyUpdaterImplementation<T> implements UpdaterImplementation<T> {
    @Override
    public void startImpl() {
    }

    @Override
    public void pauseImpl() {
    }

    @Override
    public void resumeImpl() {
    }

    @Override
    public void stopImpl() {
    }

    @Override
    public void refreshImpl() {
    }

    @Override
    public void resumeInNetworkError() {
    }

    @Override
    public T getData() {
        return null;
    }
}
