package eu.ralravik.RalraVik_cz.parser.event.list.bookmaker;

import eu.ralravik.RalraVik_cz.data.EventModel;

/**
 * Bookmaker of the odds in a list feed (AAA..AAD keys); the events parsed after it get its id,
 * name and bonus with their odds.
 */
public class BookmakerInfoParser {
    private int id = -1;
    private String bettingType;
    private String bonus;
    private String name;

    public void parseId(int id) {
        this.id = id;
    }

    public void parseBettingType(String bettingType) {
        this.bettingType = bettingType;
    }

    public void parseBonus(String bonus) {
        this.bonus = bonus;
    }

    public void parseName(String name) {
        this.name = name;
    }

    public void fill(EventModel model) {
        if (id != -1) {
            model.oddsBookmakerId = id;
            model.oddsBookmakerName = name;
            model.oddsBookmakerBonus = bonus;
        }
    }
}
