/*
 * Reusable meeting header model. Package-private setters fill the title, time and flag; recycle()
 * resets those, while the border style fixed at construction stays.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

/**
 * Reused meeting header data; recycle() clears what the transformer writes.
 */
public class MeetingModelImpl implements MeetingModel {
    /**
     * Final, so recycle leaves it untouched; each instance keeps one header background style.
     */
    private final boolean useBackgroundWithoutTopBorder;
    private String title;
    private String time;
    private int flag;

    public MeetingModelImpl(boolean useBackgroundWithoutTopBorder) {
        this.useBackgroundWithoutTopBorder = useBackgroundWithoutTopBorder;
    }

    @Override
    public String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTime() {
        return time;
    }

    void setTime(String time) {
        this.time = time;
    }

    @Override
    public int getFlag() {
        return flag;
    }

    void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public boolean useBackgroundWithoutTopBorder() {
        return useBackgroundWithoutTopBorder;
    }

    void recycle() {
        title = null;
        time = null;
        // 0 is the int default, so a recycled model matches a newly built one.
        flag = 0;
    }
}
