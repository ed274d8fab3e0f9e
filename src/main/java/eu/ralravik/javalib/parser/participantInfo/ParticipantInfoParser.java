/*
 * Collects the fields of one participant info model from key/value callbacks. startFeed creates a
 * fresh model with an empty sport-id set, and parse writes into that instance, ignoring the model
 * argument. Each recognised key sets one field, and numeric fields go through
 * NumberUtils.parseIntSafe. Sport ids collect in a set, while every other field keeps only its
 * last value. getParsedModel returns the instance built since the last startFeed.
 */
package eu.ralravik.javalib.parser.participantInfo;

import eu.ralravik.javalib.data.participant.ParticipantInfoModel;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class ParticipantInfoParser implements Parser<ParticipantInfoModel> {

    /**
     * Replaced by each startFeed; parse and getParsedModel both work on this field rather than on
     * their model arguments.
     */
    private ParticipantInfoModel model;


    @Override
    public void startFeed(ParticipantInfoModel model) {
        // parse dereferences this.model, so startFeed must run before the first parse.
        this.model = new ParticipantInfoModel();
        // The set has to exist before SPORT_ID rows arrive, because parse adds to it without a
        // null check.
        this.model.sportIds = new HashSet<Integer>();
    }

    @Override
    public void endFeed(ParticipantInfoModel model) {
    }

    @Override
    public void startRow(ParticipantInfoModel model) {
    }

    @Override
    public void endRow(ParticipantInfoModel model) {
    }

    @Override
    public void parse(ParticipantInfoModel model, String key, String value) {
        // Keys with no matching constant give null and are ignored.
        ParsedKeys parsedKey = ParsedKeys.getByIdent(key);
        if (parsedKey != null) {
            switch (parsedKey) {
                case ID:
                    // Except for SPORT_ID, a second value for the same key overwrites the earlier
                    // one.
                    this.model.id = value;
                    break;
                case SHORT_NAME:
                    this.model.shortName = value;
                    break;
                case GENDER_ID:
                    this.model.genderId = NumberUtils.parseIntSafe(value);
                    break;
                case COUNTRY_ID:
                    this.model.countryId = NumberUtils.parseIntSafe(value);
                    break;
                case SPORT_ID:
                    int sportId = NumberUtils.parseIntSafe(value);
                    // Values add up instead of replacing. For example, PAE "1", PAE "2", PAE "1"
                    // leave {1, 2}, since the set drops the duplicate.
                    this.model.sportIds.add(sportId);
                    break;
                case IMAGE_MOBILE_PATH:
                    this.model.imageMobilePath = value;
                    break;
                case IMAGE_TABLE_PATH:
                    this.model.imageTablePath = value;
                    break;
                case NAME:
                    this.model.name = value;
                    break;
                case BIRTHDAY_TIME:
                    // Stored as an int, like the gender, country and type ids.
                    this.model.birthdayTime = NumberUtils.parseIntSafe(value);
                    break;
                case TYPE_ID:
                    this.model.typeId = NumberUtils.parseIntSafe(value);
                    break;
                case PARENT_NAME:
                    this.model.parentName = value;
                    break;
                case LAYOUT:
                    this.model.layout = value;
                    break;
                case COUNTRY_NAME:
                    this.model.countryName = value;
                    break;
                case RANK_TEXT:
                    this.model.rankText = value;
                    break;
            }

        }


    }

    @Override
    public ParticipantInfoModel getParsedModel() {
        // The same instance parse has been filling, not a copy, so it reflects everything since
        // the last startFeed.
        return model;
    }

    static enum ParsedKeys {
        ID("PAA"),
        SHORT_NAME("PAB"),
        GENDER_ID("PAC"),
        COUNTRY_ID("PAD"),
        IMAGE_MOBILE_PATH("PAF"),
        IMAGE_TABLE_PATH("PAG"),
        NAME("PAH"),
        BIRTHDAY_TIME("PAI"),
        TYPE_ID("PAJ"),
        PARENT_NAME("PAK"),
        LAYOUT("PAL"),
        COUNTRY_NAME("PAM"),
        RANK_TEXT("PAN"),
        /**
         * Lookup goes by ident, so placing this constant last has no effect on matching "PAE".
         */
        SPORT_ID("PAE"),;

        String ident;

        ParsedKeys(String ident) {
            this.ident = ident;
        }

        private static Map<String, ParsedKeys> keysMap;

        /**
         * Builds the ident map lazily on the first call and reuses it afterwards.
         */
        public static ParsedKeys getByIdent(String ident) {
            if (keysMap == null) {
                prepareKeysMap();
            }

            return keysMap.get(ident);
        }

        private static void prepareKeysMap() {
            keysMap = new HashMap<String, ParsedKeys>();

            for (ParsedKeys key : ParsedKeys.values()) {
                keysMap.put(key.ident, key);
            }
        }
    }
}
