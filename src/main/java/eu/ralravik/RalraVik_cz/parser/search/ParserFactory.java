/*
 * Builds a SearchFeedParser for search results. Shared helper objects (model factories, a logo
 * resolver and a flag validator) are wired into two item parsers, one for participant items and
 * one for tournament items. A ResultItemTypeResolver receives both parsers. A chain of two filters
 * is handed to the feed parser together with a JSON wrapper: one filter is limited to sports from
 * Sports.getSportsWithSearchEnable(), the other checks participant types per sport. Callers supply
 * the two listeners that receive each parsed model; each call to makeParser creates new parsers
 * but reuses the same static helpers.
 */
package eu.ralravik.RalraVik_cz.parser.search;

import android.content.Context;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.dependency.JSONWrapper;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.data.search.ParticipantResultItemModel;
import eu.ralravik.javalib.data.search.ParticipantResultItemModelImpl;
import eu.ralravik.javalib.data.search.ResultItemModel;
import eu.ralravik.javalib.data.search.ResultItemModelFactory;
import eu.ralravik.javalib.data.search.ResultItemModelImpl;
import eu.ralravik.javalib.data.search.TournamentResultItemModel;
import eu.ralravik.javalib.data.search.TournamentResultItemModelImpl;
import eu.ralravik.javalib.parser.search.ChainResultItemFilter;
import eu.ralravik.javalib.parser.search.FlagIdValidator;
import eu.ralravik.javalib.parser.search.OnNewItemListener;
import eu.ralravik.javalib.parser.search.ParticipantLogoResolver;
import eu.ralravik.javalib.parser.search.ParticipantResultItemModelFactory;
import eu.ralravik.javalib.parser.search.ParticipantResultItemParserImpl;
import eu.ralravik.javalib.parser.search.ResultItemFilterImpl;
import eu.ralravik.javalib.parser.search.ResultItemTypeResolver;
import eu.ralravik.javalib.parser.search.SearchFeedParser;
import eu.ralravik.javalib.parser.search.TournamentResultItemModelFactory;
import eu.ralravik.javalib.parser.search.TournamentResultItemParserImpl;

public class ParserFactory {

    /**
     * One factory instance serves both the participant and the tournament parser for the base
     * model; it only forwards its four arguments to ResultItemModelImpl.
     */
    private final static ResultItemModelFactory RESULT_ITEM_MODEL_FACTORY = new ResultItemModelFactory() {
        @Override
        public ResultItemModel make(String name, String fullName, String url, int typeId) {
            return new ResultItemModelImpl(name, fullName, url, typeId);
        }
    };

    /**
     * Maps a participant type id to a logo name through Common.ParticipantType.getById and its
     * per-sport getLogo. An unknown id makes getById return null, and the logo then falls back to
     * "team".
     */
    private static final ParticipantLogoResolver PARTICIPANT_LOGO_RESOLVER = new ParticipantLogoResolver() {
        @Override
        public String getLogo(int participantTypeId, int sportId) {
            Common.ParticipantType participantType = Common.ParticipantType.getById(participantTypeId);
            return participantType != null ? participantType.getLogo(sportId) : "team";
        }
    };

    /**
     * Forwards the resolved logo, sport id and base model into ParticipantResultItemModelImpl; it
     * is used only by the participant parser.
     */
    private static final ParticipantResultItemModelFactory PARTICIPANT_RESULT_ITEM_MODEL_FACTORY = new ParticipantResultItemModelFactory() {
        @Override
        public ParticipantResultItemModel make(String logo, int sportId, ResultItemModel resultItemModel) {
            return new ParticipantResultItemModelImpl(logo, sportId, resultItemModel);
        }
    };

    /**
     * Forwards every tournament field unchanged into TournamentResultItemModelImpl; it is used
     * only by the tournament parser.
     */
    private static final TournamentResultItemModelFactory TOURNAMENT_RESULT_ITEM_MODEL_FACTORY = new TournamentResultItemModelFactory() {
        @Override
        public TournamentResultItemModel make(String category, String sportName, String[] nameParts, String flag, int sportId, ResultItemModel resultItemModel) {
            return new TournamentResultItemModelImpl(category, sportName, nameParts, flag, sportId, resultItemModel);
        }
    };

    /**
     * A flag id counts as valid only when a drawable named "country_flag_" plus the id exists in
     * the app package; for example, id 12 looks up country_flag_12. getIdentifier returns 0 when
     * no such resource exists, which yields false. App.getContext() must be set before a parser
     * calls this.
     */
    private static final FlagIdValidator FLAG_ID_VALIDATOR = new FlagIdValidator() {
        @Override
        public boolean isValid(int flagId) {
            Context context = App.getContext();

            // a flag is valid only if a matching drawable exists
            int resource = context.getResources().getIdentifier("country_flag_" + flagId, "drawable", context.getPackageName());
            return resource != 0;
        }
    };


    /**
     * The listeners are bound only here, so each parser graph reports to the pair it was built
     * with; a different pair needs a new call.
     */
    public static SearchFeedParser makeParser(OnNewItemListener<ParticipantResultItemModel> onNewParticipantItemModelListener,
                                               OnNewItemListener<TournamentResultItemModel> onNewTournamentModelListener){

        ParticipantResultItemParserImpl participantResultItemParser = new ParticipantResultItemParserImpl(
                onNewParticipantItemModelListener,
                        PARTICIPANT_LOGO_RESOLVER,
                        PARTICIPANT_RESULT_ITEM_MODEL_FACTORY,
                        RESULT_ITEM_MODEL_FACTORY);

        // The literal "team" given to the tournament parser is the same value
        // PARTICIPANT_LOGO_RESOLVER uses as its fallback logo.
        TournamentResultItemParserImpl tournamentResultItemParser = new TournamentResultItemParserImpl(
                        onNewTournamentModelListener,
                        TOURNAMENT_RESULT_ITEM_MODEL_FACTORY,
                        RESULT_ITEM_MODEL_FACTORY,
                        FLAG_ID_VALIDATOR,
                        "team");


        // The resolver holds both parsers and is the only route from the feed parser to them.
        ResultItemTypeResolver resultItemTypeResolver =
                new ResultItemTypeResolver(participantResultItemParser, tournamentResultItemParser);

        // Both filters are combined in one chain. The first admits items only for sports from
        // Sports.getSportsWithSearchEnable(); the second applies the per-sport participant-type
        // rule from ParticipantResultItemFilter.
        ChainResultItemFilter resultItemFilter = new ChainResultItemFilter(
                new ResultItemFilterImpl(Sports.getSportsWithSearchEnable()), new ParticipantResultItemFilter());

        // The feed parser gets the JSON wrapper, the filter chain and the type resolver; nothing
        // else is shared with the caller.
        SearchFeedParser searchFeedParser = new SearchFeedParser(new JSONWrapper(), resultItemFilter, resultItemTypeResolver);

        return searchFeedParser;
    }

}
