/*
 * Maps a LeagueEntity to a LeagueViewModel by copying entity fields and a fixed set of display
 * options into one reusable LeagueViewModelImpl. The options are fixed at construction, usually
 * through the nested Builder, and are applied unchanged on every transform call. Because the same
 * model object is returned each time, a result holds its values only until the next transform or
 * recycle call on this transformer.
 */
package eu.ralravik.RalraVik_cz.view.league;

import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.javalib.data.ModelTransformer;

public class LeagueViewModelTransformer implements ModelTransformer<LeagueEntity, LeagueViewModel> {

    /**
     * Collects display options through chained setters; any option left unset is false, or null
     * for stageTimeFormat, when build is called.
     */
    public static class Builder {
        private boolean isIgnorePopular;
        private boolean isUseBackgroundWithoutTopBorder;
        private boolean isUseShortName;
        private boolean isUseStageTime;
        private String stageTimeFormat;

        public Builder setIgnorePopular(boolean isIgnorePopular) {
            this.isIgnorePopular = isIgnorePopular;
            return this;
        }

        public Builder setUseBackgroundWithoutTopBorder(boolean isUseBackgroundWithoutTopBorder) {
            this.isUseBackgroundWithoutTopBorder = isUseBackgroundWithoutTopBorder;
            return this;
        }

        public Builder setUseShortName(boolean isUseShortName) {
            this.isUseShortName = isUseShortName;
            return this;
        }

        public Builder setUseStageTime(boolean isUseStageTime) {
            this.isUseStageTime = isUseStageTime;
            return this;
        }

        public Builder setStageTimeFormat(String stageTimeFormat) {
            this.stageTimeFormat = stageTimeFormat;
            return this;
        }

        public LeagueViewModelTransformer build() {
            return new LeagueViewModelTransformer(isIgnorePopular, isUseBackgroundWithoutTopBorder,
                    isUseShortName, isUseStageTime, stageTimeFormat);
        }
    }

    /**
     * Single instance shared by all transform calls; this transformer owns it and recycle clears
     * it.
     */
    private final LeagueViewModelImpl model = new LeagueViewModelImpl();
    private final boolean isIgnorePopular;
    private final boolean isUseBackgroundWithoutTopBorder;
    private final boolean isUseShortName;
    private final boolean isUseStageTime;
    private final String stageTimeFormat;


    public LeagueViewModelTransformer(boolean isIgnorePopular, boolean isUseBackgroundWithoutTopBorder,
                                      boolean isUseShortName, boolean isUseStageTime, String stageTimeFormat) {
        this.isIgnorePopular = isIgnorePopular;
        this.isUseBackgroundWithoutTopBorder = isUseBackgroundWithoutTopBorder;
        this.isUseShortName = isUseShortName;
        this.isUseStageTime = isUseStageTime;
        this.stageTimeFormat = stageTimeFormat;
    }


    @Override
    public LeagueViewModel transform(LeagueEntity entity) {
        model.setIgnorePopular(isIgnorePopular);
        model.setUseBackgroundWithoutTopBorder(isUseBackgroundWithoutTopBorder);
        model.setUseShortName(isUseShortName);
        model.setUseStageTime(isUseStageTime);
        model.setStageTimeFormat(stageTimeFormat);
        model.setStageTime(entity.getStageTime());


        model.setCountryId(entity.getCountryId());
        model.setCountryName(entity.getCountryName());
        model.setIsTopLeague(entity.isTopLeague());
        model.setLeagueShortName(entity.getShortName());
        model.setLeagueName(entity.getLeagueName());

        return model;
    }

    @Override
    public void recycle() {
        model.recycle();
    }
}
