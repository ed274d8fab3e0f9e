package eu.ralravik.javalib.data.context.updater.league.page;

import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.league.page.Section;

/**
 * Base holder of one league page: the tournament stage, the section shown, the sport and the page
 * of that section. The values are fixed at construction.
 */
public abstract class LeaguePageContextHolder<T> implements ContextHolder<T> {

    private final String tournamentStageId;
    private final Section section;
    private final int sportId;
    private final int page;

    public LeaguePageContextHolder(String tournamentStageId, Section section, int sportId, int page) {
        this.tournamentStageId = tournamentStageId;
        this.section = section;
        this.sportId = sportId;
        this.page = page;
    }

    public String getTournamentStageId() {
        return tournamentStageId;
    }

    public Section getSection() {
        return section;
    }

    public int getSportId() {
        return sportId;
    }

    public int getPage() {
        return page;
    }

    @Override
    public String toString() {
        return "LeaguePageContextHolder{" +
                "tournamentStageId='" + tournamentStageId + '\'' +
                ", section=" + section +
                ", sportId=" + sportId +
                ", page=" + page +
                '}';
    }
}
