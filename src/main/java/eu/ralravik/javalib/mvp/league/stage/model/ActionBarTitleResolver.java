package eu.ralravik.javalib.mvp.league.stage.model;

/**
 * Which name titles a stage's event list: the country's or the tournament template's.
 */
public enum ActionBarTitleResolver {
    COUNTRY_NAME {
        @Override
        public String getEventListTitle(String tournamentTemplateName, String countryName) {
            return countryName;
        }
    },
    TOURNAMENT_TEMPLATE_NAME {
        @Override
        public String getEventListTitle(String tournamentTemplateName, String countryName) {
            return tournamentTemplateName;
        }
    };

    public abstract String getEventListTitle(String tournamentTemplateName, String countryName);
}
