/*
 * Reads an HttpClient response for the library's Response interface: the status code, the
 * X-Signature and Date headers, and the body. getText unwraps a gzip body when Content-Encoding
 * says so. It then drains the stream into a list of strings of at most 1024 characters each,
 * closes the stream, and adds the characters read to a running size that getSize reports. A
 * missing response or entity gives an empty list, while a failure to open or read the stream gives
 * null.
 */
package eu.ralravik.RalraVik_cz.net.client;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.javalib.net.client.Response;
import eu.ralravik.javalib.utils.NumberUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class ResponseImpl implements Response {

    private final HttpResponse response;
    /**
     * Running count of decoded characters, not bytes; nothing resets it, so a second getText call
     * adds to the earlier total.
     */
    private int size = 0;

    public ResponseImpl(HttpResponse response) { this.response = response; }

    @Override
    public String headerSign() {
        String result = null;
        if(response != null) {
            final Header responseMac = response.getFirstHeader("X-Signature");
            if(responseMac != null) {
                result = responseMac.getValue();
            }
        }
        return  result;
    }

    @Override
    public long headerTimeInMillis() {
        // Stays 0 when there is no response, no Date header, or a value that does not parse.
        long result = 0;
        if(response != null) {
            final Header servertime = response.getFirstHeader("Date");
            if(servertime != null) {
                final String serverTimeStr = servertime.getValue();
                if(serverTimeStr != null) {
                    // The pattern matches the HTTP date form with English day and month names;
                    // Locale.US keeps parsing working on devices whose default locale differs.
                    final SimpleDateFormat httpDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                    try {
                        result = httpDateFormat.parse(serverTimeStr).getTime();
                        Kocka.log("Parse time from date header: " + result + " (" + serverTimeStr + ")");
                    } catch(ParseException e) {
                        Kocka.log("Can't parse time from date header!", Kocka.Type.ERROR);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public int statusCode() {
        return response == null ? -1 : response.getStatusLine().getStatusCode();
    }

    @Override
    public List<String> getText() {
        if(response == null) {
            return Collections.emptyList();
        }

        HttpEntity httpEntity = response.getEntity();

        if(httpEntity == null) {
            return Collections.emptyList();
        }

        InputStream inputStream;

        try {
            inputStream = httpEntity.getContent();
        } catch (IOException e) {
            Kocka.logInfo("Can't get content from HttpResponse", e);
            return null;
        }

        Header contentEncoding = response.getFirstHeader("Content-Encoding");

        // The GZIPInputStream constructor reads the gzip header at once, so a body that is not
        // really gzip fails here, and the raw stream is closed before null is returned.
        if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
            try {
                inputStream = new GZIPInputStream(inputStream);
            } catch (IOException e) {
                Kocka.logInfo("Can't get content from HttpResponse", e);
                try {
                    inputStream.close();
                } catch (IOException closeException) {
                    Kocka.log("Couldn't close input stream", closeException);
                }
                return null;
            }
        }

        return getText(inputStream, getResultBufferSize());
    }

    @Override public int getSize() { return size; }

    private int getResultBufferSize() {

        // Used when there is no content-length header; it is also handed to the parse call as its
        // fallback value.
        final int defaultLength = 1024;
        Header length = response.getFirstHeader("content-length");

        if (length != null) {
            return NumberUtils.parseIntSafe(length.getValue(), defaultLength);
        }

        return defaultLength;
    }

    private List<String> getText(InputStream inputStream, int resultBufferSize) {
        InputStreamReader reader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(reader);

        final int bufferSize = 1024;
        final char[] buffer = new char[bufferSize];
        int s = 0;
        List<String> result = null;
        try
        {
            // This is only a capacity hint. The integer division runs before Math.ceil, so a
            // content-length of 5000 gives 5000 / 1024 = 4 slots and the 1024 default gives 1. The
            // list still grows as needed.
            result = new ArrayList<String>((int)Math.ceil((resultBufferSize / (bufferSize))));
            while((s = bufferedReader.read(buffer, 0, buffer.length)) >= 0)
            {
                size += s;
                // String.valueOf on the whole array would also take leftover characters from an
                // earlier read, so a short read of 300 characters keeps only the first 300.
                if(s != bufferSize)
                {
                    result.add(String.valueOf(Arrays.copyOf(buffer, s)));
                } else {
                    result.add(String.valueOf(buffer));
                }
            }
        }
        catch(IOException e)
        {
            Kocka.log("Reading input stream error", e);
            result = null;
        }
        catch(Exception e)
        {
            Kocka.log("Unknown error", e);
            result = null;
        }
        catch(Throwable e)
        {
            Kocka.log("Unknown error", e);
            result = null;
        } finally {
            try {
                inputStream.close();
                reader.close();
                bufferedReader.close();
                System.gc();
            } catch (IOException e) {
                Kocka.log("Couldn't close input stream", e);
            }
        }

        return result;
    }
}
