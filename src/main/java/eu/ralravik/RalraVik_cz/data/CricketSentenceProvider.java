package eu.ralravik.RalraVik_cz.data;

/**
 * Builds the cricket live sentence of an event from the sentences its feeds sent.
 */
public interface CricketSentenceProvider {
    String build(EventModel model);
}
