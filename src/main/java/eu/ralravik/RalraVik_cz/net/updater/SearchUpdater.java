/*
 * Runs one search. The Builder turns a UrlBuilder into a Request whose ident is the URL itself,
 * with sign checking skipped. On start the request is downloaded and the response text goes to a
 * parse task from the factory, with this updater as its listener. doInBackground parses the text
 * with a SearchParser for the chosen SearchType. onPostExecute stores the result and notifies the
 * finished callbacks, so getData is null until the first parse completes.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.RalraVik_cz.data.search.SearchResultList;
import eu.ralravik.RalraVik_cz.parser.SearchParser;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.parser.ParseTaskFactory;
import eu.ralravik.javalib.net.updater.searchUpdater.UrlBuilder;

import java.io.UnsupportedEncodingException;

public final class SearchUpdater extends AbstractUpdater<SearchResultList>
        implements ParseTaskFactory.ParseTaskListener<String, SearchResultList> {

    private final ParseTaskFactory<String, SearchResultList> parseTaskFactory;
    private SearchResultList model;
    private final Request request;
    private final SearchType searchType;

    private SearchUpdater(
            ParseTaskFactory<String, SearchResultList> parseTaskFactory, Request request,
            SearchType searchType) {
        super(null);
        this.parseTaskFactory = parseTaskFactory;
        this.request = request;
        this.searchType = searchType;
    }

    @Override
    protected void startImpl() {
        getFeedDownloader().makeRequest(request);
    }

    @Override
    protected void pauseImpl() {

    }

    @Override
    protected void resumeImpl() {

    }

    @Override
    protected void stopImpl() {

    }

    @Override
    protected SearchResultList getData() {
        return model;
    }

    @Override
    protected void onFeedReady(Response feed) {
        parseTaskFactory.makeParseTask().execute(feed.getFeed(), this);
    }

    @Override
    public SearchResultList doInBackground(String s) {
        return new SearchParser(searchType).parse(s);
    }

    @Override
    public void onPostExecute(SearchResultList result) {
        model = result;
        runOnFinishedCallbacks(model);
    }

    /**
     * Passed unchanged to SearchParser, which decides how the result text is parsed.
     */
    public enum SearchType {
        TOP_QUERY, MY_TEAMS, STANDARD
    }

    static class Builder {

        private final SearchType searchType;
        private ParseTaskFactory<String, SearchResultList> parseTaskFactory;
        private UrlBuilder urlBuilder;

        Builder(SearchType searchType,
                ParseTaskFactory<String, SearchResultList> parseTaskFactory,
                UrlBuilder urlBuilder) {
            this.searchType = searchType;
            this.parseTaskFactory = parseTaskFactory;
            this.urlBuilder = urlBuilder;
        }

        SearchUpdater build() {
            return new SearchUpdater(parseTaskFactory, buildRequest(), searchType);
        }

        /**
         * Returns null when the UrlBuilder throws UnsupportedEncodingException. The exception is
         * only printed, so build() then creates an updater holding a null request.
         */
        private Request buildRequest() {
            Request resp = null;
            try {
                String url = urlBuilder.build();
                Request.Builder builder = new Request.Builder(url);
                builder.setIdent(url);
                builder.setSkipSignCheck(true);
                resp = builder.build();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return resp;
        }

    }
}
