/*
 * Mutable holder for a horse racing header row, filled through setters by
 * HorseRacingHeaderRowModelTransformer and read through the HorseRacingHeaderRowModel getters.
 * Start and end times are read from the stored stage info on each call, while the text fields are
 * plain values copied out of the stage's extra info. A separate flag records whether stage info
 * was supplied.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item.header;

import eu.ralravik.RalraVik_cz.data.League.RaceStageInfo;

public class HorseRacingHeaderRowModelImpl implements HorseRacingHeaderRowModel {

    private RaceStageInfo stageInfo;
    private String going;
    private String prizeMoney;
    private String horseAge;
    private String raceLength;
    private String info;
    /**
     * Set explicitly by the transformer to whether stage info was non-null, not computed from
     * stageInfo here.
     */
    private boolean isFilled;

    /**
     * Clears all fields so that a shorter extra info array on the next fill does not leave stale
     * going, prize or age values visible.
     */
    public void recycle() {
        stageInfo = null;
        raceLength = null;
        info = null;
        prizeMoney = null;
        going = null;
        horseAge = null;
        isFilled = false;
    }

    @Override
    public String info() {
        return info;
    }

    @Override
    public long startTime() {
        // Dereferences stageInfo, so it throws when the model is not filled; endTime behaves the
        // same way.
        return stageInfo.startTime();
    }

    @Override
    public boolean isFilled() {
        return isFilled;
    }

    @Override
    public long endTime() {
        return stageInfo.endTime();
    }

    @Override
    public String going() {
        return going;
    }

    @Override
    public String prizeMoney() {
        return prizeMoney;
    }

    @Override
    public String horseAge() {
        return horseAge;
    }

    @Override
    public String raceLength() {
        return raceLength;
    }

    public void setStageInfo(RaceStageInfo stageInfo) {
        this.stageInfo = stageInfo;
    }

    public void setGoing(String going) {
        this.going = going;
    }

    public void setPrizeMoney(String prizeMoney) {
        this.prizeMoney = prizeMoney;
    }

    public void setHorseAge(String horseAge) {
        this.horseAge = horseAge;
    }

    public void setRaceLength(String raceLength) {
        this.raceLength = raceLength;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setFilled(boolean filled) {
        isFilled = filled;
    }
}
