package eu.ralravik.RalraVik_cz.data.search;

import eu.ralravik.RalraVik_cz.utils.navigation.Navigator;

/**
 * Opens what a tapped search result stands for.
 */
public interface SearchResultItemClickedListener<T> {
    void onClicked(T resultModel, Navigator navigator);
}
