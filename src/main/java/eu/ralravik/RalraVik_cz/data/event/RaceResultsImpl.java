/*
 * Mutable carrier of one racer's five race values: a parser sets the public fields directly, the
 * getters return them unchanged, and copy takes a snapshot.
 */
package eu.ralravik.RalraVik_cz.data.event;

/**
 * Filled while parsing; EventModel shows a copy once the feed is done.
 */
public class RaceResultsImpl implements RaceResults {
    public String distance;
    public String currentLap;
    public String timeTotal;
    public String timeGap;
    public String lapGap;

    /**
     * Shallow copy, which is enough because String is immutable. Later writes to this object's
     * fields do not reach the copy, and null fields stay null.
     */
    public RaceResultsImpl copy() {
        RaceResultsImpl copy = new RaceResultsImpl();
        copy.distance = distance;
        copy.currentLap = currentLap;
        copy.timeTotal = timeTotal;
        copy.timeGap = timeGap;
        copy.lapGap = lapGap;
        return copy;
    }

    @Override
    public String getDistance() {
        return distance;
    }

    @Override
    public String getCurrentLap() {
        return currentLap;
    }

    @Override
    public String getTimeTotal() {
        return timeTotal;
    }

    @Override
    public String getTimeGap() {
        return timeGap;
    }

    @Override
    public String getLapGap() {
        return lapGap;
    }
}
