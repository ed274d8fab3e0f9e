/*
 * Mutable holder for a racing header row, read by ColumnsEventHeaderFiller through the
 * RacingHeaderRowModel interface. Stage timing and the main-stage flag are read from the stored
 * stage info, while the info text and the column titles and widths are stored values. The filled
 * state is derived directly from whether stage info is set.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item.header;

import eu.ralravik.RalraVik_cz.data.League.RaceStageInfo;

public class RacingHeaderRowModelImpl implements RacingHeaderRowModel {

    private RaceStageInfo stageInfo;
    private String info;
    /**
     * The column titles and widths are parallel arrays kept by reference as passed in; the filler
     * reads widths at the same index as each title.
     */
    private String[] textsColumns;
    private int[] textsWidth;

    public void recycle() {
        stageInfo = null;
        info = null;
        textsColumns = null;
        textsWidth = null;
    }

    @Override
    public String info() {
        return info;
    }

    @Override
    public long startTime() {
        // Like isMain and endTime, this dereferences stageInfo and fails when isFilled returns
        // false.
        return stageInfo.startTime();
    }

    @Override
    public boolean isFilled() {
        // There is no separate flag: clearing stageInfo in recycle alone makes the model unfilled.
        return stageInfo != null;
    }

    @Override
    public boolean isMain() {
        return stageInfo.isMain();
    }

    @Override
    public long endTime() {
        return stageInfo.endTime();
    }

    @Override
    public String[] textsColumns() {
        return textsColumns;
    }

    @Override
    public int[] textsWidth() {
        return textsWidth;
    }

    public void setStageInfo(RaceStageInfo stageInfo) {
        this.stageInfo = stageInfo;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setTextsColumns(String[] textsColumns) {
        this.textsColumns = textsColumns;
    }

    public void setTextsWidth(int[] textsWidth) {
        this.textsWidth = textsWidth;
    }
}
