package eu.ralravik.RalraVik_cz.net.updater.request;

/**
 * Keeps the data in a field.
 */
public class DataHolderImpl<T> implements DataHolder<T> {

    private T data;

    @Override
    public T getData() {
        return data;
    }

    @Override
    public void setData(T data) {
        this.data = data;
    }
}
