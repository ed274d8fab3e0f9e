/*
 * Describes a network request as a set of read-only values and supplies a builder to assemble one.
 * Only the url is required: build rejects a null url and passes everything else, possibly null, to
 * RequestImpl, which fills in the default priority and copies the collections.
 */
package eu.ralravik.javalib.net;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public interface Request {

    /**
     * Priority that RequestImpl applies when the builder leaves the level null.
     */
    public final static String PRIORITY_LEVEL_REPEAT_ON_FAIL = "PRIORITY_LEVEL_REPEAT_ON_FAIL";

    /**
     * Request url
     */
    String url();

    /**
     * Alternative request url
     */
    String alterUrl();

    /**
     * Request ident
     */
    String ident();

    /**
     * New request headers
     */
    ArrayList<String> headers();

    /**
     * New priority level setting
     */
    String priorityLevel();

    /**
     * Custom data attached to the request
     */
    Map<String, Serializable> customData();

    /**
     * False unless setSkipSignCheck(true) is called on the builder.
     */
    boolean skipSignCheck();

    class Builder implements RequestBuilder {

        private String url;
        private String alterUrl;
        private String ident;
        private ArrayList<String> headers;
        private String priorityLevel;
        private Map<String, Serializable> customData;
        private boolean skipSignCheck;

        /**
         * A null url is accepted here; the check happens only in build.
         */
        public Builder(String url) {
            this.url = url;
        }

        public Builder setIdent(String ident) {
            this.ident = ident;
            return this;
        }

        public Builder setHeaders(ArrayList<String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setPriorityLevel(String priorityLevel) {
            this.priorityLevel = priorityLevel;
            return this;
        }

        public Builder setCustomData(Map<String, Serializable> customData) {
            this.customData = customData;
            return this;
        }

        public Builder setSkipSignCheck(boolean skipSignCheck) {
            this.skipSignCheck = skipSignCheck;
            return this;
        }

        public Builder setAlterUrl(String alterUrl) {
            this.alterUrl = alterUrl;
            return this;
        }

        @Override
        public Request build() {
            // Only null is rejected; an empty or malformed url passes.
            if (url == null) {
                throw new IllegalArgumentException("Url must be set");
            }
            // The builder can be reused; each build hands its current values to a new RequestImpl,
            // which copies headers and custom data.
            return new RequestImpl(url, alterUrl, ident, headers, priorityLevel, customData, skipSignCheck);
        }
    }

}
