/*
 * Supplies a new, empty DataProviderBuilder each time a list is built.
 */
package eu.ralravik.RalraVik_cz.mvp.view.list;

public interface DataProviderBuilderFactory {
    DataProviderBuilder make();
}
