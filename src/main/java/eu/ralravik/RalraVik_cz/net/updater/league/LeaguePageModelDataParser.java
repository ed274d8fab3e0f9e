/*
 * Turns raw league page data into a LeaguePageModel, using a league page parser wrapped for the
 * simple parse routine with no feed and no completion work, then reads the model from that parser.
 */
package eu.ralravik.RalraVik_cz.net.updater.league;

import eu.ralravik.javalib.mvp.league.page.model.LeaguePageModel;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageModelFactoryImpl;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.parser.SimpleParsableWrapper;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.javalib.parser.leaguePage.LeaguePageParser;

public class LeaguePageModelDataParser implements DataParser<LeaguePageModel> {

    private final String data;

    public LeaguePageModelDataParser(String data) {
        this.data = data;
    }

    @Override
    public LeaguePageModel parse() {
        Parser<LeaguePageModel> parser = new LeaguePageParser(new LeaguePageModelFactoryImpl());
        SimpleParser.parse(new SimpleParsableWrapper<>(parser), data, null, new Runnable() {
            @Override
            public void run() {

            }
        });
        // Returns the model the parser built during the parse call above.
        return parser.getParsedModel();
    }
}
