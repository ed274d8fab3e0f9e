/*
 * Read-only data a meeting header needs: the title, the date text, the flag number and the
 * background choice.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

public interface MeetingModel {
    public String getTitle();
    public String getTime();
    public int getFlag();
    public boolean useBackgroundWithoutTopBorder();
}
