/*
 * Wraps an Apache HttpClient request behind the library's Request interface. Headers and abort go
 * straight to the wrapped request, while the two timeouts are kept in fields and copied into the
 * request's params only when execute runs. execute sends the request through a new
 * DefaultHttpClient and wraps the reply in a ResponseImpl, or logs the failure and returns null.
 */
package eu.ralravik.RalraVik_cz.net.client;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.javalib.net.client.Request;
import eu.ralravik.javalib.net.client.Response;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class RequestImpl implements Request {

    private final HttpRequestBase request;
    /**
     * Both timeouts start at 0, which HttpConnectionParams treats as no limit, and they take
     * effect only if set before execute.
     */
    private int soTimeout;
    private int connectionTimeout;

    public RequestImpl(HttpRequestBase request) { this.request = request; }

    @Override public void addHeader(String name, String value) { request.addHeader(name, value); }
    @Override public void setHeader(String name, String value) { request.setHeader(name, value); }
    @Override public boolean isAborted() { return request.isAborted(); }
    @Override public void abort() { request.abort(); }
    @Override public void setConnectionTimeout(int connectionTimeout) { this.connectionTimeout = connectionTimeout; }
    @Override public void setSocketTimeout(int soTimeout) { this.soTimeout = soTimeout; }

    @Override
    public Response execute() {

        HttpConnectionParams.setConnectionTimeout(request.getParams(), this.connectionTimeout);
        HttpConnectionParams.setSoTimeout(request.getParams(), this.soTimeout);
        HttpClient httpClient = new DefaultHttpClient();
        HttpResponse httpResponse;
        try {
            httpResponse = httpClient.execute(request);
            return new ResponseImpl(httpResponse);

        } catch (ClientProtocolException e) {
            Kocka.log("HTTP protocol error on URL: " + request.getURI().toString(), e);

        } catch (IOException e) {
            // A call to abort from another thread makes the blocked execute throw IOException, so
            // isAborted separates a deliberate cancel from a network error in the log.
            if(isAborted()) {
                Kocka.log("Request aborted URL: " + request.getURI().toString(), e);
            } else {
                Kocka.log("Communication error on URL: " + request.getURI().toString(), e);
            }
        }

        return null;
    }
}
