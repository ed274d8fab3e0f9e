package eu.ralravik.RalraVik_cz.data;

/**
 * One participant's entry in a no-duel event (race, golf, ...). Its id is the event participant
 * id; the event itself is named by the league.
 */
public class NoDuelEventEntity extends EventEntity {

    public NoDuelEventEntity(String id, LeagueEntity league, EventLiveChecker eventLiveChecker) {
        super(id, league, null, eventLiveChecker);
    }

    public String getNoDuelId() {
        return getLeague().getNoDuelEventId();
    }

    public String getEventParticipantId() {
        return getId();
    }
}
