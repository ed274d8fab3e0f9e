/*
 * Mutable holder for a golf league header row, filled through setters by
 * GolfHeaderRowModelTransformer and read through the GolfHeaderRowModel getters. Start and end
 * times are not copied but read from the stored stage info on each call.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item.header;

import eu.ralravik.RalraVik_cz.data.League.RaceStageInfo;

public class GolfHeaderRowModelImpl implements GolfHeaderRowModel {

    private RaceStageInfo stageInfo;
    private String prizeMoney;
    private String par;
    /**
     * Set by the caller rather than derived from stageInfo; the transformer sets it to whether
     * stage info was present.
     */
    private boolean isFilled;
    private boolean isGolfStableford;

    /**
     * Resets every field so the same instance can be refilled for another league without carrying
     * over par or prize money.
     */
    public void recycle() {
        stageInfo = null;
        prizeMoney = null;
        par = null;
        isFilled = false;
        isGolfStableford = false;
    }

    @Override
    public boolean isGolfStableford() {
        return isGolfStableford;
    }

    @Override
    public long startTime() {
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
    public String prizeMoney() {
        return prizeMoney;
    }

    @Override
    public String par() {
        return par;
    }

    public void setStageInfo(RaceStageInfo stageInfo) {
        this.stageInfo = stageInfo;
    }

    public void setGolfStableford(boolean golfStableford) {
        isGolfStableford = golfStableford;
    }

    public void setPrizeMoney(String prizeMoney) {
        this.prizeMoney = prizeMoney;
    }

    public void setPar(String par) {
        this.par = par;
    }

    public void setFilled(boolean filled) {
        isFilled = filled;
    }
}
