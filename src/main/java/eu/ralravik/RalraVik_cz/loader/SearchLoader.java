/*
 * Loads search results through a SearchContextHolder built from the query and the filter's enum
 * name, which the search context manager parses back into a FilterType. Each holder callback
 * becomes a response holder for deliverResult, and only the data callback wraps the result list,
 * inside a ResponseData.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.search.SearchResultList;
import eu.ralravik.RalraVik_cz.mvp.search.filter.presenter.FilterType;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.updater.search.SearchContextHolder;

/**
 * Loads the results of one query and filter. An empty query loads the most popular searches.
 */
public class SearchLoader extends AbstractLoader<AbstractLoader.ResponseHolder<SearchLoader.ResponseData>> {

    /**
     * A delivered search: its results.
     */
    public interface ResponseData {
        SearchResultList getResult();
    }

    private final String query;
    private final FilterType filterType;

    public SearchLoader(Context context, String query, FilterType filterType) {
        super(context);
        // Mapping null to the empty string keeps null away from the context factory's isEmpty
        // check and its equals-based matching, so a null query takes the same path as an empty
        // one.
        this.query = query == null ? "" : query;
        this.filterType = filterType;
    }

    @Override
    protected ContextHolder createContextHOlder() {
        // filterType must be non-null, since name() is called on it when the holder is made.
        return new SearchContextHolder<SearchResultList>(query, filterType.name()) {
            @Override
            public void onLoadFinished(final SearchResultList data) {
                // The anonymous ResponseData captures the final data parameter, so getResult
                // returns that same list object.
                deliverResult(new DataResponseHolder<ResponseData>(new ResponseData() {
                    @Override
                    public SearchResultList getResult() {
                        return data;
                    }
                }));
            }

            @Override
            public void onRestart() {
                deliverResult(new RestartResponseHolder<ResponseData>());
            }

            @Override
            public void onNetworkError() {
                deliverResult(new NetworkErrorResponseHolder<ResponseData>());
            }

            @Override
            public void onRefresh() {
                deliverResult(new RefreshResponseHolder<ResponseData>());
            }

            @Override
            public void onContextDestroyed() {
                onDestroyContext();
            }
        };
    }
}
