package eu.ralravik.RalraVik_cz.sportList;

/**
 * How an event's stage is shown: the format ("%s" for the stage name, "[time]" for the minute),
 * a final text that replaces it, and whether the text changes with time.
 */
public class FormatHolder {
    public String format;
    public String stageText;
    public boolean runUpdater;

    public static FormatHolder getEmptyObj() {
        return new FormatHolder();
    }
}
