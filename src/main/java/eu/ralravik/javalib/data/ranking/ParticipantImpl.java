/*
 * Mutable participant with public fields; typeId starts as UNKNOWN, which
 * ParticipantPageEnableResolverImpl treats as unable to open a participant page.
 */
package eu.ralravik.javalib.data.ranking;

public class ParticipantImpl implements Participant {
    public String id;
    public String name;
    public int flagId;
    public ParticipantType typeId = ParticipantType.UNKNOWN;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getFlagId() {
        return flagId;
    }

    @Override
    public ParticipantType getTypeId() {
        return typeId;
    }
}
