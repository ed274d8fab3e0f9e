package eu.ralravik.javalib.data.context.updater.search;

import eu.ralravik.javalib.data.context.ContextHolder;

/**
 * Base holder of one search: the query and the filter (kept as the filter's name).
 */
public abstract class SearchContextHolder<T> implements ContextHolder<T> {

    private final String query;
    private final String filter;

    public SearchContextHolder(String query, String filter) {
        this.query = query;
        this.filter = filter;
    }

    public String getQuery() {
        return query;
    }

    public String getFilter() {
        return filter;
    }

    @Override
    public String toString() {
        return "SearchContextHolder{query='" + query + "', filter=" + filter + "}";
    }
}
