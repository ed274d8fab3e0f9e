/*
 * Holds the per-sport resource ids and helpers used by event detail screens, exposed only through
 * getters. Instances are made by the nested Builder. Its setters write straight into a pending
 * instance, which build hands out and then replaces with a fresh one.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.LineupResourceSet;
import eu.ralravik.RalraVik_cz.view.event.icon.IncidentIconResolver;

final public class ResourceSet {

    private int eventDetailLayout; // event detail main info layout
    private int noDuelEventDetailLayout; // layout used for sports without duel
    private int eventDetailSummaryLayout; // event detail summary

    private int serviceIconResource;
    private int batsmanIconResource;
    private int actionBarImage;
    private int actionBarColor;
    private LineupResourceSet lineupResourceSet;
    private IncidentIconResolver highlightsIncidentIconResolver;

    /**
     * Private, so only Builder creates instances; fields not set here start at 0 or null, so an
     * unset icon or color id reads as 0 and highlightsIncidentIconResolver reads as null.
     */
    private ResourceSet() {
        eventDetailLayout = R.layout.fragment_event_detail_header;
        lineupResourceSet = LineupResourceSet.EMPTY;
    }

    public int getEventDetailLayout() {
        return eventDetailLayout;
    }

    public int getNoDuelEventDetailLayout() {
        return noDuelEventDetailLayout;
    }

    public int getEventDetailSummaryLayout() {
        return eventDetailSummaryLayout;
    }

    public int getServiceIconResource() {
        return serviceIconResource;
    }

    public int getBatsmanIconResource() {
        return batsmanIconResource;
    }

    public int getActionBarImage() {
        return actionBarImage;
    }

    public int getActionBarColor() {
        return actionBarColor;
    }

    public LineupResourceSet getLineupResourceSet() {
        return lineupResourceSet;
    }

    public IncidentIconResolver getHighlightsIncidentIconResolver() {
        return highlightsIncidentIconResolver;
    }

    static public final class Builder {
        private ResourceSet resourceSet;

        /**
         * Calling build here throws away its first result, which is null, and creates the pending
         * instance the setters write into; without it the first setter call would throw
         * NullPointerException.
         */
        public Builder() {
            build();
        }
        public Builder setEventDetailLayout(int val) {
            resourceSet.eventDetailLayout = val;
            return this;
        }
        public Builder setNoDuelEventDetailLayout(int val) {
            resourceSet.noDuelEventDetailLayout = val;
            return this;
        }
        public Builder setEventDetailSummaryLayout(int val) {
            resourceSet.eventDetailSummaryLayout = val;
            return this;
        }
        public Builder setServiceIconResource(int val) {
            resourceSet.serviceIconResource = val;
            return this;
        }
        public Builder setBatsmanIconResource(int val) {
            resourceSet.batsmanIconResource = val;
            return this;
        }
        public Builder setActionBarImage(int val) {
            resourceSet.actionBarImage = val;
            return this;
        }
        public Builder setActionBarColor(int val) {
            resourceSet.actionBarColor = val;
            return this;
        }
        public Builder setLineupResourceSet(LineupResourceSet val) {
            resourceSet.lineupResourceSet = val;
            return this;
        }
        public Builder setHighlightsIncidentIconResolver(IncidentIconResolver val) {
            resourceSet.highlightsIncidentIconResolver = val;
            return this;
        }

        /**
         * Returns the pending instance and starts a new one with the constructor defaults. Later
         * setter calls therefore cannot change an object already built, and each build starts
         * again from the defaults rather than from earlier values.
         */
        public ResourceSet build() {
            ResourceSet returnRs = resourceSet;
            resourceSet = new ResourceSet();
            return returnRs;
        }
    }
}
