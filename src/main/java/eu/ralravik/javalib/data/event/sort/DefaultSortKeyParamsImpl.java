/*
 * Mutable holder that lets the sort key builders in this package pass values to
 * DefaultSortKeyBuilder without a new params object per key. setData fills every field at once and
 * recycle clears them. Callers fill, use and clear one holder within a single call.
 */
package eu.ralravik.javalib.data.event.sort;

public class DefaultSortKeyParamsImpl implements DefaultSortKeyParams {
    private int sportOrder;
    private String leagueSort;
    private int startTime;
    private SortBy sortBy;
    private boolean isTopLeague;
    private boolean isIgnorePopular;

    /**
     * Package-private; overwrites all six fields together, so nothing from an earlier setData
     * survives.
     */
    void setData(int sportOrder, String leagueSort, int startTime, SortBy sortBy, boolean isTopLeague, boolean isIgnorePopular) {
        this.sportOrder = sportOrder;
        this.leagueSort = leagueSort;
        this.startTime = startTime;
        this.sortBy = sortBy;
        this.isTopLeague = isTopLeague;
        this.isIgnorePopular = isIgnorePopular;
    }

    /**
     * Resets the fields to 0, null and false, dropping the last leagueSort and sortBy references
     * until the next setData.
     */
    void recycle() {
        setData(0, null, 0, null, false, false);
    }

    @Override
    public Object[] getKeyMembers() {
        throw new RuntimeException();
    }

    @Override
    public int getSportOrder() {
        return sportOrder;
    }

    @Override
    public String getLeagueSort() {
        return leagueSort;
    }

    @Override
    public int getStartTime() {
        return startTime;
    }

    @Override
    public SortBy getSortBy() {
        return sortBy;
    }

    @Override
    public boolean isTopLeague() {
        return isTopLeague;
    }

    @Override
    public boolean isIgnorePopular() {
        return isIgnorePopular;
    }
}
