/*
 * Answers per-sport display questions for the event list, event detail and participant pages by
 * branching on the SportType given to the constructor. Result text comes from the sport's results
 * formatter, which is looked up through Dependency on each call. Stage text is returned as a
 * FormatHolder with three parts: a pattern that may hold %s and a [time] marker, optional fixed
 * stageText, and a runUpdater flag. Aussie rules scores are dot-separated strings.
 * getAussieRulesScoreParts splits them, formatScorePart and formatParticipantPageScore display
 * them, and prepareResult fills gaps in an incoming score from the stored one.
 */
package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.formatter.EventResultsFormatterResolver;
import eu.ralravik.RalraVik_cz.view.event.list.item.Layout;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.EnumMap;

public class LayoutHelperImpl implements LayoutHelper {

    /**
     * These heights are read through App.getContext() when the class is first loaded, so the
     * application context must already exist before any LayoutHelperImpl is touched.
     */
    private static int eventRowHeight = App.getContext().getResources()
            .getDimensionPixelOffset(R.dimen.event_list_event_row_height);
    private static int golfNoDuelHeaderRowHeight = App.getContext().getResources()
            .getDimensionPixelOffset(R.dimen.golf_no_duel_event_list_header_height);
    private static int golfNoDuelEventRowHeight = App.getContext().getResources()
            .getDimensionPixelOffset(R.dimen.standing_tab_row);
    private static int extraRowHeight = App.getContext().getResources()
            .getDimensionPixelOffset(R.dimen.event_list_event_extra_row_height);

    /**
     * The sport selects the branch taken in nearly every method below.
     */
    private final SportType sport;

    public LayoutHelperImpl(SportType sport) {
        this.sport = sport;
    }

    @Override
    public String[] getEventResult(
        boolean isEventList,
        boolean hasAddonPart,
        boolean multiLine,
        EventModel event
    ) {
        // The resolver is found again on every call by turning the sport's id back into a Sports
        // entry and asking Dependency for that sport's configuration.
        EventResultsFormatterResolver eventResultsFormatterResolver =
                Dependency.getForConfig(DependencyConfig.forSport(Sports.getById(sport.getId()))).getEventResultsFormatter();

        String[] results;

        // multiLine picks the event detail formatter; otherwise the event list formatter is used.
        // The array is returned exactly as that formatter builds it.
        if (multiLine) {
            results = eventResultsFormatterResolver
                    .forEventDetail()
                    .format(event);
        } else {
            results = eventResultsFormatterResolver
                    .forEventList()
                    .format(event);
        }

        return results;

    }

    @Override
    public FormatHolder getEventStageFormatHolder(final EventModel event, boolean multiLine, final EventStage eventStage, String addon, boolean isParticipantPage) {
        // Starts from an empty holder and fills format, stageText and runUpdater below.
        FormatHolder format = FormatHolder.getEmptyObj();
        // This default pattern is kept when no branch below matches, for live and non-live events
        // alike.
        String formatS = "%s";
        if (event.stageType == EventStageType.live.getId()) {
            boolean runUpdater = true;
            EventStage stage = EventStage.getById(event.stage);
            // Both GAME results must be present and non-empty. For example, 3 and 4 games in the
            // last set with points 15 and 30 give "3 : 4 ( 15 : 30 )". The text is complete as
            // built, so the time updater is turned off.
            if (!multiLine && sport == SportType.TENNIS && event.getHomeResult(EventResultType.GAME) != null && event.getAwayResult(EventResultType.GAME) != null
                    && event.getHomeResult(EventResultType.GAME).length() != 0 && event.getAwayResult(EventResultType.GAME).length() != 0) {
                format.stageText = String.format("%s : %s ( %s : %s )", event.getHomeResult(EventResultType.GAMES_IN_LAST_SET),
                        event.getAwayResult(EventResultType.GAMES_IN_LAST_SET),
                        event.getHomeResult(EventResultType.GAME), event.getAwayResult(EventResultType.GAME));
                runUpdater = false;
            } else if (((sport == SportType.SOCCER && (multiLine || event.hasLiveCentre))
                    || sport == SportType.BANDY || sport == SportType.RUGBY_LEAGUE || sport == SportType.RUGBY_UNION) && eventStage.isFullTimeStage() ||
                    (!multiLine && sport == SportType.SOCCER && event.hasLiveCentre && eventStage == EventStage.extratime)
            ) {
                // Reached for soccer only in multi-line mode or when the event has a live centre,
                // and otherwise for bandy and both rugby codes in a full-time stage. It is also
                // reached for single-line soccer in extra time. Multi-line shows the minutes
                // alone, while single-line puts the stage text first; soccer drops the trailing
                // apostrophe.
                if (multiLine) {
                    formatS = "[time]'";
                } else {
                    if (sport != SportType.SOCCER) {
                        // other sports
                        formatS = "%s - [time]'";
                    } else {
                        // soccer
                        formatS = "%s - [time]";
                    }
                }
            } else if ((event.stage != EventStage.Paused.getId() && event.stage != EventStage.HalfTime.getId() && event.gameTime > 0
                    || (sport == SportType.SOCCER && (event.stage == EventStage.extratime.getId() ||
                    (!multiLine && stage != null && stage.isFullTimeStage()))))) {
                // Taken when the clock has run (gameTime > 0) outside pause and half-time, or for
                // soccer in extra time or in a single-line full-time stage. Multi-line mode puts
                // the minutes on a second line.
                formatS = multiLine ? "%s\n[time]'" : "%s - [time]'";
            } else if ((sport == SportType.SNOOKER || sport == SportType.DARTS)
                    && event.getHomeResult(EventResultType.CURRENT) != null && event.getHomeResult(EventResultType.CURRENT).length() != 0
                    && event.getAwayResult(EventResultType.CURRENT) != null && event.getAwayResult(EventResultType.CURRENT).length() != 0) {

                formatS = multiLine ? "%s\n%s" : "%s - %s";

                // This branch is only entered for snooker or darts, so the translated pattern here
                // always comes from one of their keys.
                String format_str = getFrameLegAddonTeans(event.playingOnSet);
                // The frame or leg in play is one more than the sum of the current scores. For
                // example, current scores 2 and 3 give "6".
                String setLegCount = "" + (NumberUtils.parseIntSafe(event.getHomeResult(EventResultType.CURRENT)) + 1 + NumberUtils.parseIntSafe(event.getAwayResult(EventResultType.CURRENT)));

                // The addon fills the first slot, and the translated pattern with the count fills
                // the second.
                format.stageText = String.format(formatS, addon, String.format(format_str, setLegCount));
                runUpdater = false;

            }

            format.format = formatS;
            // The updater also stays off on a participant page once the event has a final score.
            format.runUpdater = runUpdater && !(isParticipantPage && event.finalScore != null);

        } else {
            // if event has final result only (no event detail)
            if (multiLine
                    && !isParticipantPage
                    && event.hasOnlyFinalResult()) {
                // A multi-line view outside the participant page shows only a translated short
                // label, with an empty pattern and no updater.
                format.format = "";
                format.stageText = Translate.get("TRANS_FINAL_RESULT_ONLY_SHORT");
                format.runUpdater = false;
            } else {
                format.format = formatS;
                format.runUpdater = !(isParticipantPage && event.finalScore != null);
            }
        }

        return format;
    }

    @Override
    public int getSummaryIncidentDefaultIconResource() {
        // Stays 0 for any sport not listed, and 0 is not a valid Android resource id.
        int icon = 0;

        switch (sport) {
            case AMERICAN_FOOTBALL:
            case RUGBY_LEAGUE:
            case RUGBY_UNION:
                icon = R.drawable.incident_icon_american_football_ball;
                break;

            case AUSSIE_RULES:
                icon = R.drawable.incident_icon_aussie_rules_ball;
                break;

            case HOCKEY:
                icon = R.drawable.incident_icon_hockey_puck;
                break;

            case SOCCER:
                icon = R.drawable.incident_icon_soccer_ball;
                break;

            case WATER_POLO:
                icon = R.drawable.incident_icon_waterpolo_ball;
                break;
        }

        return icon;
    }

    @Override
    public int getSummaryIncidentOwnGoalIconResource() {
        // For other sports this falls back to the default icon, which may be 0.
        if (sport == SportType.SOCCER) {
            return R.drawable.incident_icon_soccer_own_goal;
        }

        return getSummaryIncidentDefaultIconResource();
    }

    @Override
    public String summaryIncidentNormalizeOwnGoalSubMessage(String caption) {
        String normalized = caption;

        // For hockey, the first and last characters are dropped, so "(PP)" becomes "PP". The
        // caption must then be non-null and at least two characters long, or substring throws.
        if (sport == SportType.HOCKEY) { // cut (...) value
            normalized = normalized.substring(1, normalized.length() - 1);
        }

        return normalized;
    }

    @Override
    public boolean summaryIncidentCanRemoveMargins() {
        return sport == SportType.SOCCER;
    }

    @Override
    public Layout getEventListLayout(EventModel event) {

        // DEFAULT stays for sports not listed, and for listed sports whose conditions below are
        // not met.
        Layout layout = Layout.DEFAULT;

        switch (sport) {
            case AUSSIE_RULES:
                layout = Layout.DOUBLE_DEFAULT;
                break;

            case BADMINTON:
            case TABLE_TENNIS:
            case BEACH_VOLLEYBALL:
            case VOLLEYBALL:
                if (event.isStageLiveOrInterupted()) {
                    layout = Layout.SETS;
                }
                break;

            case BOXING:
            case MMA:
                layout = Layout.ONE_RESULT;
                break;

            case GOLF:
                // Non-duel golf picks its layout by the number of home participants. Duel golf
                // gets ONE_RESULT only when it has a final result, is not live and is not
                // national.
                if (!event.league.isDuel()) {
                    if (event.homeParticipantIds.length == 1) {
                        layout = Layout.NO_DUEL_GOLF;
                    } else {
                        layout = Layout.NO_DUEL_GOLF_TWO_PARTICIPANTS;
                    }
                } else if (event.hasFinalResult() && !event.entity.isLive() && !event.isNationalEvent) {
                    layout = Layout.ONE_RESULT;
                }
                break;

            case MOTORSPORT:
            case MOTORACING:
            case AUTORACING:
            case CYCLING:
                if (!event.league.isDuel()) {
                    layout = Layout.RACING;
                }
                break;

            case HORSE_RACING:
                layout = Layout.HORSE;
                break;

            case TENNIS:
                // Interrupted is tested first because isStageLiveOrInterupted is also true for
                // interrupted events; otherwise interrupted tennis would get SETS.
                if (event.isStageInterupted()) {
                    layout = Layout.TENNIS_SETS_INTERRUPTED;
                } else if (event.isStageLiveOrInterupted()) {
                    layout = Layout.SETS;
                }
                break;
            default:
        }

        return layout;

    }

    @Override
    public boolean summaryIncidentsCanWrapSubIncidents() {
        return sport == SportType.HOCKEY;
    }

    @Override
    public boolean eventStageDisableTimeUpdater() {
        return sport == SportType.HOCKEY;
    }

    @Override
    public boolean isTabAvailable(EventEntity.DetailTabs tab) {
        // Only the player statistics tab is restricted, and only cricket has it. Every other tab
        // is available for every sport.
        return tab != EventEntity.DetailTabs.PLAYER_STATISTICS || sport == SportType.CRICKET;
    }

    @Override
    public int getDrawRoundItemMinimumWidth() {
        if (sport == SportType.MMA || sport == SportType.BOXING) {
            // The dp strings are converted to pixels for the current display.
            return Common.dimensionToPx("65dp");
        }

        return Common.dimensionToPx("50dp");
    }

    @Override
    public int getScoreResultTextSize() {
        // 0 is returned for every sport other than Aussie rules, which gets 14.
        int size = 0;

        if (sport == SportType.AUSSIE_RULES) {
            size = 14;
        }

        return size;
    }

    @Override
    public int getH2HResultsTextSize() {
        // 0 for every sport other than MMA and boxing, which get 11.
        int size = 0;

        if (sport == SportType.MMA || sport == SportType.BOXING) {
            size = 11;
        }

        return size;
    }

    @Override
    public boolean hasMergedScoreCell(EventModel event) {

        // merged for Golf events that are neither live nor national
        return ((sport == SportType.GOLF && !event.entity.isLive() && !event.isNationalEvent) || sport == SportType.MMA || sport == SportType.BOXING);
    }


    @Override
    public int getEventListEventViewHeight(EventModel event, boolean showLeagueHeader) {
        int height;
        switch (sport) {
            case MOTORSPORT:
            case CYCLING:
            case AUTORACING:
            case MOTORACING:
            case WINTERSPORTS:
            case GOLF:
            case CROSS_COUNTRY:
            case ALPINE_SKIING:
            case SKI_JUMPING:
            case BIATHLON:
                // Duel events of racing-style sports use the normal row. Non-duel events use the
                // standings row height, plus the golf header height when the league header is
                // shown.
                if (event.league.isDuel()) {
                    height = eventRowHeight;
                } else {
                    height = showLeagueHeader ? golfNoDuelEventRowHeight + golfNoDuelHeaderRowHeight :
                            golfNoDuelEventRowHeight;
                }
                break;
            case CRICKET:
                // Cricket with extraInfo adds the extra row and breaks. Without extraInfo it falls
                // through to default on purpose.
                if (event.extraInfo != null) {
                    height = eventRowHeight + extraRowHeight;
                    break;
                }
            default:
                height = eventRowHeight;
                break;
        }
        return height;
    }

    @Override
    public boolean listViewEventHasExtraRow() {
        return sport == SportType.CRICKET;
    }

    @Override
    public String formatScorePart(String score) {
        if (sport == SportType.AUSSIE_RULES && score != null) {
            String[] parts = getAussieRulesScoreParts(score);
            if (parts[0].length() == 0)
                score = String.format("%s.%s (%s)", parts[1], parts[2], parts[3]);
            else
                score = String.format("%s.%s.%s (%s)", parts[0], parts[1], parts[2], parts[3]);
        }
        return score;
    }

    @Override
    public String formatParticipantPageScore(EventModel eventEntity) {
        String score;
        switch (sport) {
            case AUSSIE_RULES:
                // These locals stay in scope across the whole switch block, which is why the
                // default case can assign them without declaring them.
                String homeResult = eventEntity.getHomeResult(EventResultType.CURRENT);
                String awayResult = eventEntity.getAwayResult(EventResultType.CURRENT);
                if (homeResult == null || awayResult == null)
                    score = "-";
                else {
                    String[] parts1 = getAussieRulesScoreParts(homeResult);
                    String[] parts2 = getAussieRulesScoreParts(awayResult);
                    score = parts1[3] + ":" + parts2[3];
                }
                break;
            case BOXING:
            case MMA:
                score = Dependency.getForConfig(DependencyConfig.forSport(Sports.getById(sport.getId()))).getEventResultsFormatter().forEventFinalScore().format(eventEntity)[0];
                break;
            case GOLF:
                if (eventEntity.isDuel() && eventEntity.hasFinalResult()) {
                    // For a duel golf event with a final result, this uses the event list
                    // formatter because multiLine is false. If that formatter returns nothing,
                    // control falls through to default.
                    String[] eventResult = getEventResult(true, true, false, eventEntity);
                    if (eventResult.length > 0) {
                        score = eventResult[0];
                        break;
                    }
                }
            default:
                homeResult = eventEntity.getHomeResult(EventResultType.CURRENT);
                awayResult = eventEntity.getAwayResult(EventResultType.CURRENT);
                // "-" is used only when both sides are missing.
                if (homeResult == null && awayResult == null)
                    score = "-";
                else
                    score = homeResult + ":" + awayResult;
                break;
        }
        return score;
    }

    String[] getAussieRulesScoreParts(String str) {
        // The -1 limit keeps trailing empty strings. Empty parts after the first become "0", while
        // an empty first part stays empty so formatScorePart can drop it; for example, "..5.30"
        // gives "", "0", "5", "30".
        String[] parts = str.split("\\.", -1);
        for (int i = 1; i < parts.length; i++) {
            if ("".equals(parts[i]))
                parts[i] = "0";
        }
        return parts;
    }

    @Override
    public boolean markAsNew() {
        return false;
    }

    @Override
    public String prepareResult(EnumMap<EventResultType, String> results, EventResultType type, String result) {
        if (sport == SportType.AUSSIE_RULES) {
            // Only an Aussie rules result that already has a stored value for the same type is
            // merged. Every other input comes back unchanged.
            String currentResultRaw = results.get(type);
            if (currentResultRaw != null) {
                String[] currentResultSplit = result.split("\\.", -1);
                String[] currentResultRawSplit = currentResultRaw.split("\\.", -1);
                String tmp = "";
                // fill empty parts of the result from the stored raw result
                for (int i = 0; i < currentResultSplit.length; i++) {
                    if (i > 0)
                        tmp += ".";
                    if (currentResultSplit[i].length() == 0) {
                        if (i > 0) {
                            tmp += "".equals(currentResultRawSplit[i]) ? "0" : "";
                        }
                        tmp += currentResultRawSplit[i];
                    } else {
                        tmp += currentResultSplit[i];
                    }
                }
                result = tmp;
            }
        }

        return result;
    }

    /**
     * Returns the translated frame pattern for snooker and the set or leg pattern for darts,
     * depending on playingOnSet; for other sports it returns an empty string.
     */
    private String getFrameLegAddonTeans(boolean playingOnSet) {
        String format_str = "";

        if (sport == SportType.SNOOKER) {
            format_str = Translate.get("TRANS_SNOOKER_FRAME_NUMBER");
        } else if (sport == SportType.DARTS) {
            if (playingOnSet)
                format_str = Translate.get("TRANS_DARTS_SET_NUMBER");
            else
                format_str = Translate.get("TRANS_DARTS_LEG_NUMBER");
        }

        return format_str;
    }

}
