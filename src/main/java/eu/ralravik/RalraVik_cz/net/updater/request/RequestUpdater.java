/*
 * Fetches data over the network and turns each response into a typed result that is kept and
 * handed to listeners. startImpl asks the base class's feed downloader for a request built by the
 * request factory, and refreshImpl does the same under a condition. The response comes back
 * through onFeedReady, which starts a parse task with this object as its listener. The task calls
 * doInBackground, which parses with a parser made for that response, and then onPostExecute, which
 * stores the result in the data holder and runs the finished callbacks. getData reads the same
 * holder.
 */
package eu.ralravik.RalraVik_cz.net.updater.request;

import eu.ralravik.RalraVik_cz.net.updater.AbstractUpdater;
import eu.ralravik.RalraVik_cz.net.updater.league.DataParserFactory;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.parser.ParseTaskFactory;

public final class RequestUpdater<T> extends AbstractUpdater<T> implements ParseTaskFactory.ParseTaskListener<Response, T> {

    private final RequestFactory requestFactory;
    private final ParseTaskFactory<Response, T> parseTaskFactory;
    private final DataParserFactory<T> parserFactory;
    private final DataHolder<T> dataHolder;

    @Override
    protected void onFeedReady(Response feedResponse) {
        // A new parse task is made for every response, and this updater is passed as its listener
        // so that doInBackground and onPostExecute below receive the work.
        parseTaskFactory.makeParseTask().execute(feedResponse, this);
    }

    @Override
    protected T getData() {
        return dataHolder.getData();
    }

    @Override
    protected void stopImpl() {
        // do nothing here
    }

    @Override
    protected void resumeImpl() {
        // do nothing here
    }

    @Override
    protected void pauseImpl() {
        // do nothing here
    }

    @Override
    protected void refreshImpl() {
        // A new download is requested only when the base class reports the data as up to date and
        // not in a network error; otherwise the refresh does nothing.
        if (isUpToDate() && !isInNetworkError()) {
            getFeedDownloader().makeRequest(requestFactory.makeRequest());
        }
    }

    @Override
    protected void startImpl() {
        getFeedDownloader().makeRequest(requestFactory.makeRequest());
    }

    @Override
    public T doInBackground(Response response) {
        return parserFactory.make(response).parse();
    }

    @Override
    public void onPostExecute(T result) {
        dataHolder.setData(result);
        // The result is stored first, so a null result still reaches the holder; the exception
        // then stops the finished callbacks from running with null.
        if (result == null) throw new NullPointerException("Data cannot be null!!!");
        runOnFinishedCallbacks(result);
    }

    public RequestUpdater(RequestFactory requestFactory, ParseTaskFactory<Response, T> parseTaskFactory, DataParserFactory<T> parserFactory) {
        // Without an explicit holder, results are kept in a new DataHolderImpl owned by this
        // updater.
        this(requestFactory, parseTaskFactory, parserFactory, new DataHolderImpl());
    }

    public RequestUpdater(RequestFactory requestFactory, ParseTaskFactory<Response, T> parseTaskFactory, DataParserFactory<T> parserFactory, DataHolder<T> dataHolder) {
        this.requestFactory = requestFactory;
        this.parseTaskFactory = parseTaskFactory;
        this.parserFactory = parserFactory;
        this.dataHolder = dataHolder;
    }
}
