/*
 * Fills one StandingEntity from its standings feeds. parseSigns records one sign per feed ident
 * through SignsParsable. parseTabs maps each table response to a tab and parses it with a
 * TableParsable into that tab's EventStandingModel. Both methods run SimpleParser over the raw
 * feed text and call onParsed when done, even when a feed is absent. TableParsable collects groups
 * and teams in parsedList and moves them into dataList only at feed end, so the visible rows
 * change once per feed.
 */
package eu.ralravik.RalraVik_cz.parser.standings;

import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.data.standings.EventStandingModel;
import eu.ralravik.RalraVik_cz.data.standings.QualificationInfo;
import eu.ralravik.RalraVik_cz.data.standings.Team;
import eu.ralravik.RalraVik_cz.data.standings.TeamGroup;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.parser.SimpleParsable;
import eu.ralravik.javalib.net.updater.standings.StandingFeeds;
import eu.ralravik.javalib.net.updater.standings.StandingsParserFactory;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.Collection;

/**
 * Parses the standings feeds of one StandingEntity.
 *
 * Signs list, one row per feed: SF feed ident, SS its sign.
 * Table feed: SD division name, SDT division type; TG opens a group (TC its column labels,
 * '|'-separated); TR opens a team row of the last group (created unnamed when there is none) with
 * TN name, TI ids ('|'-separated), TM matches, TS score, TP points, TQ qualification tag,
 * TU image url; QT opens a qualification note with QI its text. The rows replace the tab's
 * previous rows at feed end, followed by the qualification notes.
 */
public class StandingsParser implements StandingsParserFactory {

    /**
     * The entity both parse methods write into; one parser instance serves one entity.
     */
    private final StandingEntity standing;

    public StandingsParser(StandingEntity standing) {
        this.standing = standing;
    }

    @Override
    public void parseSigns(Response signs, Runnable onParsed) {
        // Earlier new signs are cleared first, so a reply without a feed leaves the entity with
        // none.
        standing.clearNewSigns();
        if (signs.getFeed() != null) {
            SimpleParser.parse(new SignsParsable(), signs.getFeed(), null);
        }
        onParsed.run();
    }

    @Override
    public void parseTabs(Collection<Response> tables, Runnable onParsed) {
        for (Response table : tables) {
            // Responses whose request ident maps to no tab, or that carry no feed, are skipped
            // silently.
            StandingEntity.Tabs tab = StandingEntity.Tabs.forFeed(StandingFeeds.getByIdent(table.request.ident()));
            if (tab != null && table.getFeed() != null) {
                SimpleParser.parse(new TableParsable(standing.getModel(tab)), table.getFeed(), null);
            }
        }
        onParsed.run();
    }

    /**
     * Non-static so it can write into the outer standing. A row records a sign only when it has
     * both SS and an SF whose lookup gives a non-null feed.
     */
    private class SignsParsable extends AbstractParsable {
        private StandingFeeds feed;
        private String sign;

        @Override
        public void startRow(Object context) {
            // Reset on every row, so a key from one row never completes another.
            feed = null;
            sign = null;
        }

        @Override
        public void endRow(Object context) {
            if (feed != null && sign != null) {
                standing.setNewSign(feed, sign);
            }
        }

        @Override
        public void simpleParse(String key, String value, Object context) {
            if ("SF".equals(key)) {
                feed = StandingFeeds.getByIdent(value);
            } else if ("SS".equals(key)) {
                sign = value;
            }
        }
    }

    private static class TableParsable extends AbstractParsable {
        private final EventStandingModel model;
        private Team team;
        private QualificationInfo qualificationInfo;

        TableParsable(EventStandingModel model) {
            this.model = model;
        }

        @Override
        public void startFeed(Object context) {
            // model.init runs on every table feed, before any key is read.
            model.init();
        }

        @Override
        public void endFeed(Object context) {
            // Qualification notes always go after all groups and teams, whatever their position in
            // the feed.
            model.parsedList.addAll(model.qualificationList);
            // dataList is cleared and refilled in place rather than replaced, so anything holding
            // that list sees the new rows.
            model.dataList.clear();
            model.dataList.addAll(model.parsedList);
        }

        @Override
        public void simpleParse(String key, String value, Object context) {
            switch (key) {
                case "SD":
                    model.getInfo().parsedDivisionName = value;
                    model.divisionName = value;
                    break;
                case "SDT":
                    model.getInfo().parsedDivisionType = value;
                    break;
                case "TG":
                    // Each group is registered on the model and also added to parsedList as a row
                    // ahead of its teams.
                    model.parsedList.add(model.addTeamGroup(new TeamGroup(value)));
                    break;
                case "TC":
                    // The -1 limit keeps trailing empty labels, so "P|W|" gives three labels.
                    lastGroup().columnLabels = value.split("\\|", -1);
                    break;
                case "TR":
                    TeamGroup group = lastGroup();
                    team = new Team(group);
                    // The TR value is the team's ranking.
                    team.ranking = NumberUtils.parseIntSafe(value);
                    group.addTeam(team);
                    model.parsedList.add(team);
                    break;
                case "TN":
                    // TN through TU set fields on the team opened by the last TR, so they need a
                    // TR before them in the feed; team starts out null.
                    team.teamName = value;
                    break;
                case "TI":
                    team.teamIds = value.split("\\|");
                    break;
                case "TM":
                    team.matchCount = NumberUtils.parseIntSafe(value);
                    break;
                case "TS":
                    team.score = value;
                    break;
                case "TP":
                    team.points = value;
                    break;
                case "TQ":
                    team.qualificationTag = value;
                    break;
                case "TU":
                    team.imageUrl = value;
                    break;
                case "QT":
                    qualificationInfo = new QualificationInfo(value, null);
                    model.qualificationList.add(qualificationInfo);
                    break;
                case "QI":
                    // QI fills the note opened by the last QT, so a QT must come first.
                    qualificationInfo.info = value;
                    break;
            }
        }

        /**
         * Teams listed before any TG go to one unnamed group.
         */
        private TeamGroup lastGroup() {
            // groupTeam is checked on the model, so the unnamed group is created only once. Later
            // calls return the last group added, whether from TG or unnamed.
            if (model.groupTeam.isEmpty()) {
                model.parsedList.add(model.addTeamGroup(new TeamGroup(null)));
            }
            return model.getLastTeamGroup();
        }
    }

    /**
     * No-op defaults, so each parsable overrides only the callbacks it needs.
     */
    private abstract static class AbstractParsable implements SimpleParsable {
        @Override
        public void startFeed(Object context) {
        }

        @Override
        public void endFeed(Object context) {
        }

        @Override
        public void startRow(Object context) {
        }

        @Override
        public void endRow(Object context) {
        }

        @Override
        public Object switchContext(String key, String value, Object context) {
            return null;
        }
    }
}
