/*
 * Mutable options holder whose setter returns this, so a new instance can be configured inline;
 * the flag defaults to false.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams;

/**
 * Sort options of an event row.
 */
public class SortParamsEventImpl implements SortParams {

    private boolean ignorePolular;

    public SortParamsEventImpl setIgnorePolular(boolean ignorePolular) {
        this.ignorePolular = ignorePolular;
        return this;
    }

    @Override
    public boolean isIgnorePolular() {
        return ignorePolular;
    }
}
