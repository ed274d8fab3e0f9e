/*
 * Supplies the context manager for search holders. Each new context parses the holder's filter
 * name back into a FilterType and chooses the top-query updater or the query updater by whether
 * the query is empty. Later holders are matched by exact query and filter text.
 */
package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.RalraVik_cz.data.search.SearchResultList;
import eu.ralravik.RalraVik_cz.mvp.search.filter.presenter.FilterType;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.Context;
import eu.ralravik.javalib.data.context.ContextManager;
import eu.ralravik.javalib.data.context.ContextManagerImpl;
import eu.ralravik.javalib.data.context.HolderResolver;
import eu.ralravik.javalib.data.context.updater.UpdaterContextBuilder;
import eu.ralravik.javalib.data.context.updater.search.SearchContextHolder;
import eu.ralravik.javalib.net.updater.Updater;

/**
 * Builds search contexts, one per query and filter; an empty query asks for the most popular
 * searches.
 */
class SearchContextManagerFactory implements ContextManagerFactory {

    @Override
    public ContextManager makeContextManager() {
        return new ContextManagerImpl<>(SearchContextHolder.class, new AbstractContextFactory<SearchContextHolder<SearchResultList>>() {
            @Override
            public Context<SearchContextHolder<SearchResultList>> makeNewContextImpl(SearchContextHolder<SearchResultList> holder, AppDataSetup setup) {
                return makeNewContext(holder);
            }
        });
    }

    /**
     * Query and filter are captured from the creating holder and stay fixed for the context's
     * lifetime.
     */
    private Context<SearchContextHolder<SearchResultList>> makeNewContext(SearchContextHolder<SearchResultList> holder) {
        final String query = holder.getQuery();
        final String filter = holder.getFilter();
        // Enum valueOf throws IllegalArgumentException for a name that is not a FilterType
        // constant; SearchLoader passes filterType.name(), which always parses back.
        final FilterType filterType = FilterType.valueOf(filter);
        // Calling isEmpty here needs a non-null query; SearchLoader maps a null query to the empty
        // string before the holder is made.
        Updater<SearchResultList> updater = query.isEmpty()
                ? UpdaterFactory.makeTopQuerySearchUpdater(filterType)
                : UpdaterFactory.makeSearchUpdater(query, filterType);
        final UpdaterContextBuilder<SearchContextHolder<SearchResultList>, SearchResultList> builder = new UpdaterContextBuilder<>();
        builder.setUpdater(updater)
                .setHolderResolver(new HolderResolver<SearchContextHolder<SearchResultList>>() {
                    @Override
                    public boolean resolveHolder(SearchContextHolder<SearchResultList> candidate) {
                        // Both parts must match exactly and case-sensitively: query abc with the
                        // same filter shares this context, while abc with another filter, or Abc,
                        // gets its own.
                        return query.equals(candidate.getQuery()) && filter.equals(candidate.getFilter());
                    }
                });
        return builder.build();
    }
}
