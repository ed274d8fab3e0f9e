/*
 * Builds a RankingList from a stream of identifier/value pairs delivered through the Parser
 * callbacks startFeed, parse, endRow and endFeed. The builder fields are shared state between
 * these callbacks and form a nesting: a NAME value closes the current ranking and opens a new one,
 * RANK opens a row inside it, and PARTICIPANT_ID opens a participant inside that row. endRow
 * attaches the pending participant to the row and the row to the current ranking, and endFeed adds
 * the last ranking. startFeed must run before parse or getParsedModel, because only startFeed
 * creates the list builder.
 */
package eu.ralravik.javalib.parser.ranking;

import eu.ralravik.javalib.data.ranking.ParticipantType;
import eu.ralravik.javalib.data.ranking.RankingList;
import eu.ralravik.javalib.data.ranking.builder.ParticipantBuilder;
import eu.ralravik.javalib.data.ranking.builder.RankingBuilder;
import eu.ralravik.javalib.data.ranking.builder.RankingListBuilder;
import eu.ralravik.javalib.data.ranking.builder.RankingRowBuilder;
import eu.ralravik.javalib.data.ranking.factory.ModelFactory;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.HashMap;
import java.util.Map;

public class RankingParser implements Parser<RankingList> {

    private final ModelFactory modelFactory;
    private RankingListBuilder rankingListBuilder;
    private RankingBuilder rankingBuilder;
    private RankingRowBuilder rankingRowBuilder;
    private ParticipantBuilder participantBuilder;

    /**
     * Maps the short feed identifiers to constants; getByIdent returns null for any identifier not
     * listed, and parse skips those.
     */
    private enum ParsedKeys {
        RANK("RRR"),
        RESULT("RRL"),
        PARTICIPANT_ID("RPI"),
        PARTICIPANT_NAME("RRP"),
        PARTICIPANT_IMAGE("RRI"),
        PARTICIPANT_TYPE_ID("RPT"),
        NAME("RRN"),
        DATE("RRC"),
        RESULT_LABEL("RRB"),
        RANKING_LIST_NAME("RRT");

        String ident;
        private static Map<String, ParsedKeys> keysMap;

        ParsedKeys(String ident) {
            this.ident = ident;
        }

        /**
         * The lookup map is built on the first call and reused after that, so each later lookup is
         * a single hash lookup instead of a scan of values().
         */
        public static ParsedKeys getByIdent(String ident) {
            if (keysMap == null) {
                prepareKeysMap();
            }

            return keysMap.get(ident);
        }

        private static void prepareKeysMap() {
            keysMap = new HashMap<String, RankingParser.ParsedKeys>();
            for (ParsedKeys k : values()) {
                keysMap.put(k.ident, k);
            }
        }

    }

    public RankingParser(ModelFactory modelFactory) {
        this.modelFactory = modelFactory;
    }

    @Override
    public void startFeed(RankingList rankingList) {
        this.rankingListBuilder = new RankingListBuilder(modelFactory.rankingList());
        this.rankingBuilder = null;
    }

    @Override
    public void endFeed(RankingList rankingList) {
        // Only a later NAME value flushes a ranking inside parse, so the last ranking of the feed
        // is added here or not at all.
        if (rankingBuilder != null) {
            rankingListBuilder.addRanking(rankingBuilder.build());

        }
    }

    @Override
    public void startRow(RankingList rankingList) {

    }

    @Override
    public void endRow(RankingList rankingList) {
        // Does nothing when no RANK value arrived since the previous endRow. The participant is
        // flushed before the row is built so that it belongs to this row. The builders are then
        // cleared so the next row starts empty. rankingBuilder must already exist, which requires
        // a NAME value before the first RANK.
        if (rankingRowBuilder != null) {
            if (participantBuilder != null) {
                rankingRowBuilder.addParticipant(participantBuilder.build());
                participantBuilder = null;
            }
            rankingBuilder.addRankingRow(rankingRowBuilder.build());
            rankingRowBuilder = null;
        }
    }

    @Override
    public void parse(RankingList rankingList, String identifier, String value) {
        // Unknown identifiers fall through silently; the DATE, RESULT_LABEL, RESULT and
        // participant cases rely on NAME, RANK or PARTICIPANT_ID having created their builder
        // first.
        ParsedKeys key = ParsedKeys.getByIdent(identifier);
        if (key != null) {

            switch (key) {
                case RANKING_LIST_NAME : {
                    rankingListBuilder.setName(value);
                    break;
                }
                case NAME : {
                    // Closes the previous ranking before starting the next, so the sequence RRN=a,
                    // rows, RRN=b adds ranking a complete with its rows.
                    if (rankingBuilder != null) {
                        rankingListBuilder.addRanking(rankingBuilder.build());
                    }
                    rankingBuilder = new RankingBuilder(modelFactory.ranking());
                    rankingBuilder.setName(value);
                    break;
                }
                case DATE : {
                    // The date is stored as an int parsed with parseIntSafe, not as the raw
                    // string.
                    rankingBuilder.setDate(NumberUtils.parseIntSafe(value));
                    break;
                }
                case RESULT_LABEL : {
                    rankingBuilder.setResultLabel(value);
                    break;
                }
                case RANK : {
                    // A RANK value always starts a fresh row builder; a row that was never closed
                    // by endRow is replaced and lost.
                    rankingRowBuilder = new RankingRowBuilder(modelFactory.rankingRow());
                    rankingRowBuilder.setRank(value);
                    break;
                }
                case RESULT : {
                    rankingRowBuilder.setResult(value);
                    break;
                }
                case PARTICIPANT_ID : {
                    // A row may hold several participants. For RPI=a, RRP=x, RPI=b, participant a
                    // is added when b starts, and b is added at endRow.
                    if (participantBuilder != null) {
                        rankingRowBuilder.addParticipant(participantBuilder.build());
                    }
                    participantBuilder = new ParticipantBuilder(modelFactory.participant());
                    participantBuilder.setId(value);
                    break;
                }
                case PARTICIPANT_NAME : {
                    participantBuilder.setName(value);
                    break;
                }
                case PARTICIPANT_IMAGE : {
                    participantBuilder.setFlagId(NumberUtils.parseIntSafe(value));
                    break;
                }
                case PARTICIPANT_TYPE_ID : {
                    // The numeric type id is mapped to a ParticipantType through getById.
                    participantBuilder.setTypeId(ParticipantType.getById(NumberUtils.parseIntSafe(value)));
                    break;
                }
            }

        }
    }

    @Override
    public RankingList getParsedModel() {
        // Builds from the current list builder; call it after endFeed so that the last ranking is
        // included.
        return rankingListBuilder.build();
    }
}
