/*
 * Holds hard-coded match period lengths per sport as enum constants, and getBySport picks one by
 * matching both the sport and the sevens-rugby flag. Each constant stores its numbers at
 * construction, and the StageTimeConfig getters return them unchanged; sport and isSevenRugby
 * serve only the lookup.
 */
package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.data.event.formatter.stageTime.StageTimeConfig;

/**
 * Zde je natvrdo vepsano trvani sportu dle typu
 */
public enum StageTimesImpl implements StageTimeConfig {
    /**
     * Fallback returned by getBySport when nothing matches; its null sport also makes it the first
     * hit for a null sport with the flag false.
     */
    DEFAULT(null, 0, 0, 0, false),
    /**
     * The only constant built through the seven-argument constructor, so only it reports
     * hasSeconds and isAddOvertimeMinutes as true.
     */
    SOCCER(SportType.SOCCER, 45, 90, 120, false, true, true),
    BANDY(SportType.BANDY, 45, 90, 0, false),
    RUGBY_LEAGUE(SportType.RUGBY_LEAGUE, 40, 80, 0, false),
    RUGBY_LEAGUE_SEVEN(SportType.RUGBY_LEAGUE, 7, 14, 0, true),
    RUGBY_UNION(SportType.RUGBY_UNION, 40, 80, 0, false),
    RUGBY_UNION_SEVEN(SportType.RUGBY_UNION, 7, 14, 0, true);

    private final SportType sport;
    private final int firstHalf;
    private final int secondHalf;
    private final int extraTime;
    private final boolean isSevenRugby;
    private final boolean hasSeconds;
    private final boolean addOvertimeMinutes;


    /**
     * Delegates to the full constructor with hasSeconds and addOvertimeMinutes both false.
     */
    StageTimesImpl(SportType sport, int firstHalf, int secondHalf, int extraTime, boolean isSevenRugby){
        this(sport, firstHalf, secondHalf, extraTime, isSevenRugby, false, false);
    }

    StageTimesImpl(SportType sport, int firstHalf, int secondHalf, int extraTime, boolean isSevenRugby, boolean hasSeconds, boolean addOvertimeMinutes) {
        this.sport = sport;
        this.firstHalf = firstHalf;
        this.secondHalf = secondHalf;
        this.extraTime = extraTime;
        this.isSevenRugby = isSevenRugby;
        this.hasSeconds = hasSeconds;
        this.addOvertimeMinutes = addOvertimeMinutes;
    }

    /**
     * Resolver funkce pro získání konfigurace
     */
    static StageTimeConfig getBySport(SportType sport, boolean isSevenRugby) {
        // Scans in declaration order and returns the first hit. For example, (RUGBY_UNION, true)
        // skips RUGBY_UNION and yields RUGBY_UNION_SEVEN with 7 and 14, while (BANDY, true)
        // matches nothing and yields DEFAULT with zeros.
        for (StageTimesImpl value : values()) {
            if (value.sport == sport && value.isSevenRugby == isSevenRugby) {
                return value;
            }
        }
        return DEFAULT;
    }

    @Override
    public int getFirstHalf() {
        return firstHalf;
    }

    @Override
    public int getSecondHalf() {
        return secondHalf;
    }

    @Override
    public int getExtraTime() {
        return extraTime;
    }

    @Override
    public boolean hasSeconds() {
        return hasSeconds;
    }

    @Override
    public boolean isAddOvertimeMinutes() {
        return addOvertimeMinutes;
    }
}
