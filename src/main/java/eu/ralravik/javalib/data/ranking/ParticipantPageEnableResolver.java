package eu.ralravik.javalib.data.ranking;

/**
 * Tells whether a ranking row may open its participant's page.
 */
public interface ParticipantPageEnableResolver {
    boolean isEnabledFor(RankingRow rankingRow);
}
