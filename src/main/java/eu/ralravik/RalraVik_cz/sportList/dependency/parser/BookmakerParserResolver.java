package eu.ralravik.RalraVik_cz.sportList.dependency.parser;

import eu.ralravik.RalraVik_cz.data.EventBookmakerModel;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.utils.NumberUtils;

/**
 * Parser of a bookmaker's odds of an event: id, betting type, bonus and name (the bookmaker info
 * keys of the lists), its url and the odds. Duel odds come as "home|draw|away"; race odds are the
 * one value of the participant.
 */
class BookmakerParserResolver {

    private final BookmakerParserType type;

    BookmakerParserResolver(BookmakerParserType type) {
        this.type = type;
    }

    /**
     * A new parser on each call.
     */
    Parser<EventBookmakerModel> getParser() {
        return new Parser<EventBookmakerModel>() {
            private EventBookmakerModel model;

            @Override
            public void startFeed(EventBookmakerModel model) {
                this.model = model;
            }

            @Override
            public void endFeed(EventBookmakerModel model) {
            }

            @Override
            public void startRow(EventBookmakerModel model) {
            }

            @Override
            public void endRow(EventBookmakerModel model) {
            }

            @Override
            public void parse(EventBookmakerModel model, String key, String value) {
                switch (key) {
                    case "AAA":
                        model.id = NumberUtils.parseIntSafe(value, -1);
                        break;
                    case "AAB":
                        model.bettingType = NumberUtils.parseIntSafe(value);
                        break;
                    case "AAC":
                        model.bonus = value;
                        break;
                    case "AAD":
                        model.name = value;
                        break;
                    case "AAE":
                        model.url = value;
                        break;
                    case "AAF":
                        model.odds = type == BookmakerParserType.RACE ? new String[]{value} : value.split("\\|");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public EventBookmakerModel getParsedModel() {
                return model;
            }
        };
    }
}
