package eu.ralravik.javalib.net.client;

/**
 * One HTTP request of the client.
 */
public interface Request {
    void addHeader(String name, String value);

    void setHeader(String name, String value);

    boolean isAborted();

    void abort();

    void setConnectionTimeout(int connectionTimeout);

    void setSocketTimeout(int soTimeout);

    /**
     * Runs the request; null when it could not be done.
     */
    Response execute();
}
