/*
 * Bundle of the resources a lineup view needs. It can only be created through Builder, which
 * writes directly into a private instance, and offers no setters once built.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail;

import eu.ralravik.RalraVik_cz.view.event.detail.lineup.field.PlayerJerseyResolver;
import eu.ralravik.RalraVik_cz.view.event.icon.IncidentIconResolver;

public final class LineupResourceSet {

    /**
     * Keeps every default: field layout 0, which getFieldFor treats as no field, a null jersey
     * resolver, IncidentIconResolver.EMPTY and a group limit of 5.
     */
    public static final LineupResourceSet EMPTY = new LineupResourceSet();

    private int fieldImage;
    private PlayerJerseyResolver playerJerseyResolver;
    private int fieldLayout;
    private IncidentIconResolver incidentIconResolver = IncidentIconResolver.EMPTY;
    private int groupIncidentsCountLimit = 5;

    private LineupResourceSet() {
    }

    public int getFieldImage() {
        return fieldImage;
    }

    public PlayerJerseyResolver getPlayerJerseyResolver() {
        return playerJerseyResolver;
    }

    public int getFieldLayout() {
        return fieldLayout;
    }

    public IncidentIconResolver getIncidentIconResolver() {
        return incidentIconResolver;
    }

    public int getGroupIncidentsCountLimit() {
        return groupIncidentsCountLimit;
    }

    public static class Builder {
        private LineupResourceSet impl = new LineupResourceSet();

        public Builder setFieldImage(int fieldImage) {
            impl.fieldImage = fieldImage;
            return this;
        }

        public Builder setPlayerJerseyResolver(PlayerJerseyResolver playerJerseyResolver) {
            impl.playerJerseyResolver = playerJerseyResolver;
            return this;
        }

        /**
         * The parameter name differs, but the value is stored as the field layout that getFieldFor
         * checks against Resources.ID_NULL.
         */
        public Builder setFieldLayout(int formationField) {
            impl.fieldLayout = formationField;
            return this;
        }

        public Builder setIncidentIconResolver(IncidentIconResolver incidentIconResolver) {
            this.impl.incidentIconResolver = incidentIconResolver;
            return this;
        }

        public Builder setGroupIncidentsCountLimit(int groupIncidentsCountLimit) {
            this.impl.groupIncidentsCountLimit = groupIncidentsCountLimit;
            return this;
        }

        /**
         * Hands over the instance built so far and starts a new one with defaults. Later setter
         * calls therefore cannot change a set already returned, and each build starts from the
         * defaults, not from the previous values.
         */
        public LineupResourceSet build() {
            LineupResourceSet tmp = impl;
            impl = new LineupResourceSet();
            return tmp;
        }

    }

}
