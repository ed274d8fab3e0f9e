/*
 * A mutable highlight model whose values are set one by one through setters. The getters return
 * exactly what was set.
 */
package eu.ralravik.javalib.data.event.highlights;

public class HighlightModelImpl implements HighlightModel {
    /**
     * Every field stays null, or 0 for incidentType, until its setter is called.
     */
    private String time;
    private String title;
    private String subtitle1;
    private String subtitle2;
    private String url;
    private int incidentType;

    @Override
    public String getTime() {
        return time;
    }

    /**
     * The time is kept as the given text; nothing here parses or checks it.
     */
    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getSubtitle1() {
        return subtitle1;
    }

    public void setSubtitle1(String subtitle1) {
        this.subtitle1 = subtitle1;
    }

    @Override
    public String getSubtitle2() {
        return subtitle2;
    }

    public void setSubtitle2(String subtitle2) {
        this.subtitle2 = subtitle2;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * The url is stored as given, without any check.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int getIncidentType() {
        return incidentType;
    }

    /**
     * Any int is accepted; the meaning of each id is defined outside this class.
     */
    public void setIncidentType(int incidentType) {
        this.incidentType = incidentType;
    }
}
