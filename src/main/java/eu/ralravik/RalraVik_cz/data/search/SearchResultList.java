package eu.ralravik.RalraVik_cz.data.search;

import eu.ralravik.RalraVik_cz.view.list.DataAdapter;

import java.util.List;

/**
 * Parsed search results, as the rows of the result list.
 */
public interface SearchResultList {
    List<DataAdapter.AdapterItem> getAdapterItems();
}
