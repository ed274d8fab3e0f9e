/*
 * Describes one participant (a team or player) and the events it takes part in, each with a role
 * and an order. Instances come only from Builder.build. Build either creates a new model or, when
 * the builder was seeded from an existing model, merges the builder's values into that same
 * instance and returns it. appendToEvents links the participant into an EventListEntity: it adds
 * itself to each matching event and remembers which sports have events from the my-teams feed. The
 * feed is made once, from the id, when the model is constructed.
 */
package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantShareInfo;
import eu.ralravik.RalraVik_cz.net.updater.feed.FeedFactory;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.dependency.participantPage.ParticipantPageConfigFactory;
import eu.ralravik.javalib.data.event.participant.ParticipantType;
import eu.ralravik.javalib.data.participant.MyTeamsParticipant;
import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;
import eu.ralravik.javalib.net.updater.event.list.feed.MyTeamsFeed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ParticipantModel implements MyTeamsParticipant {

    private final String id;
    private final Set<Sport> sports;
    /**
     * Maps an event id to this participant's role and order in that event. Lookups through
     * isTypeOf and eventOrder require the id to be present.
     */
    private final Map<String, EventEntry> events;

    private String image;
    private String name;
    private String countryName;
    /**
     * Made once in the constructor from the id. A builder merge does not replace it.
     */
    private final MyTeamsFeed feed;
    private int countryId;

    private String nameFull;

    private String rank;
    private long birthdayTime;
    private boolean isNational;
    private ParticipantShareInfo shareInfo;

    private String myTeamsImage;
    private String parentName;
    private ParticipantPageConfigFactory.ConfigType participantPageConfigFactoryType;

    private int participantTypeId;

    public int getCountryId() {
        return countryId;
    }

    public MyTeamsFeed getFeed() {
        return feed;
    }

    /**
     * Goes over the registered event ids and skips any the list does not contain. For each event
     * found, it adds this participant and, if the event came from the my-teams feed, records that
     * event's sport.
     */
    public void appendToEvents(EventListEntity eventList) {
        for (Map.Entry<String, EventEntry> entry : events.entrySet()) {
            EventEntity event = eventList.getEvent(entry.getKey());
            if (event != null) {
                event.addParticipant(this);
                if(event.isFromMyTeamsFeed()){
                    hasMyTeamsEvents.add(event.getSport());
                }
            }
        }
    }

    /**
     * Filled only by appendToEvents and never cleared. Because it is a set, the same sport added
     * twice counts once.
     */
    private final Set<Sport> hasMyTeamsEvents = new HashSet<>();

    public boolean hasMyTeamsEvents(Sport sport) {
        return hasMyTeamsEvents.contains(sport);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getSportId() {
        // Takes the first sport in the set's iteration order. A HashSet gives no fixed order, so
        // with several sports the chosen one is not defined. With no sports, indexing [0] throws
        // ArrayIndexOutOfBoundsException.
        return getSports()[0].getId();
    }

    public Sport[] getSports() {
        // Returns a new array each time, so changing the array leaves the set untouched.
        return sports.toArray(new Sport[sports.size()]);
    }

    public Set<String> getEvents() {
        // Returns the map's key view, not a copy. A later builder merge that adds events shows up
        // in it.
        return events.keySet();
    }

    /**
     * @param eventId id of event to be checked
     * @throws IllegalArgumentException when unknown event ID is passed
     */
    private void checkEvent(String eventId) {
        if (!events.containsKey(eventId))
            throw new IllegalArgumentException("Event '" + eventId + "' not registered for participant '" + id + "'! ");
    }

    public boolean isTypeOf(String eventId, ParticipantType type) {
        checkEvent(eventId);
        return events.get(eventId).type == type;
    }

    public int eventOrder(String eventId) {
        checkEvent(eventId);
        return events.get(eventId).order;
    }

    public String getImage() {
        return image;
    }

    public String getMyTeamsImage() {
        return myTeamsImage;
    }

    /**
     * Name of participant in short format.
     * @return name of participant, never null
     * @see ParticipantModel#getNameFull()
     */
    public String getName() {
        return name;
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * Name of participant in long format.
     * @return name of participant, possible null
     * @see ParticipantModel#getName()
     */
    public String getNameFull() {
        return nameFull;
    }

    /**
     * Rank of participant (ex. '1.').
     * @return rank of participant, possible null
     */
    public String getRank() {
        return rank;
    }

    /**
     * Birthday of participant.
     * @return birthday time of participant
     */
    public long getBirthdayTime() {
        return birthdayTime;
    }

    /**
     * Participants sort by their short name.
     */
    public String getSortKey() {
        return getName();
    }

    public boolean validateForMyTeams() {
        // The my-teams check needs name, image and country name. myTeamsImage is not checked.
        return getName() != null && getImage() != null && getCountryName() != null;
    }

    public boolean isNational() {
        return isNational;
    }

    public int getParticipantTypeId() {
        return participantTypeId;
    }

    public ShareIconView.ShareInfo getShareInfo() {
        // Created on the first request and then reused.
        if (shareInfo == null) {
            shareInfo = new ParticipantShareInfo(this);
        }
        return shareInfo;
    }

    public String getParentName() {
        return parentName;
    }

    public ParticipantPageConfigFactory.ConfigType getParticipantPageConfigFactoryType() {
        return participantPageConfigFactoryType;
    }

    /**
     * Stores the builder's own sports set and events map rather than copies. Calling addSport or
     * addEvent on the same builder after build therefore also changes this model.
     */
    private ParticipantModel(String id, Set<Sport> sports, Map<String, EventEntry> events,
                             String image, String name, String countryName, int countryId,
                             String nameFull, String rank, long birthdayTime,
                             Boolean isNational, String myTeamsImage, String parentName, int participantTypeId,
                             ParticipantPageConfigFactory.ConfigType configType) {
        this.id = id;
        this.sports = sports;
        this.events = events;
        this.image = image;
        this.name = name;
        this.countryName = countryName;
        this.feed = FeedFactory.makeMyTeamsFeed(id);
        this.countryId = countryId;
        this.nameFull = nameFull;
        this.rank = rank;
        this.birthdayTime = birthdayTime;
        this.isNational = isNational;
        this.myTeamsImage = myTeamsImage;
        this.parentName = parentName;
        this.participantTypeId = participantTypeId;
        this.participantPageConfigFactoryType = configType;
    }

    private static class EventEntry {
        private EventEntry(ParticipantType type, int order) {
            this.type = type;
            this.order = order;
        }

        ParticipantType type;
        int order;
    }

    /**
     * Collects the participant data, then build either makes a new model or updates the one this
     * builder was seeded from. build returns null until both id and name are present.
     */
    public static final class Builder {

        private final String id;
        private final Set<Sport> sports;
        private final Map<String, EventEntry> events;

        private String image;
        private String name;
        private String countryName;
        private int countryId;

        private String nameFull;

        private String rank;
        private long birthdayTime;
        /**
         * Starts at EMPTY, so a model built without an explicit type still has a non-null config
         * type.
         */
        private ParticipantPageConfigFactory.ConfigType participantPageConfigFactoryType = ParticipantPageConfigFactory.ConfigType.EMPTY;
        private boolean isNational;

        private String myTeamsImage;
        private String parentName;
        /**
         * Set only by the copy constructor. When it is non-null, build writes into this instance
         * instead of creating a new one.
         */
        private ParticipantModel participantModel;

        private int participantTypeId;

        public Builder(String id) {
            this.id = id;
            this.events = new HashMap<>();
            this.sports = new HashSet<>();
        }

        /**
         * Copies the scalar fields but not sports, events or myTeamsImage. myTeamsImage survives
         * only because build skips a null value.
         */
        public Builder(ParticipantModel participantEntity) {
            this(participantEntity.id);
            // Through this(...), the builder starts with empty sports and events. When build
            // merges, it adds these to the model's existing ones rather than replacing them.
            this.participantModel = participantEntity;
            this.image = participantEntity.image;
            this.name = participantEntity.name;
            this.countryName = participantEntity.countryName;
            this.countryId = participantEntity.countryId;
            this.nameFull = participantEntity.nameFull;
            this.rank = participantEntity.rank;
            this.birthdayTime = participantEntity.birthdayTime;
            this.isNational = participantEntity.isNational;
            this.participantPageConfigFactoryType = participantEntity.participantPageConfigFactoryType;
            this.parentName = participantEntity.parentName;
            this.participantTypeId = participantEntity.participantTypeId;
        }

        public String getId() {
            return id;
        }

        public Builder addSport(Sport sport) {
            this.sports.add(sport);
            return this;
        }

        public Builder addEvent(String eventId, ParticipantType type, int eventOrder) {
            // A second call with the same eventId replaces the earlier role and order. For
            // example, adding order 1 and then order 2 for one event leaves order 2.
            this.events.put(eventId, new EventEntry(type, eventOrder));
            return this;
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Lets callers check in advance whether build would return null for lack of a name.
         */
        public boolean hasName() {
            return name != null;
        }

        public Builder setCountryName(String name) {
            this.countryName = name;
            return this;
        }

        public Builder setCountryId(int id) {
            this.countryId = id;
            return this;
        }

        public Builder setNameFull(String nameFull) {
            this.nameFull = nameFull;
            return this;
        }

        public Builder setRank(String rank) {
            this.rank = rank;
            return this;
        }

        public Builder setBirthdayTime(long birthdayTime) {
            this.birthdayTime = birthdayTime;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot be chained.
         */
        public void setIsNational(boolean isNational) {
            this.isNational = isNational;
        }

        public Builder setParentName(String parentName) {
            this.parentName = parentName;
            return this;
        }

        public Builder setMyTeamsImage(String url) {
            this.myTeamsImage = url;
            return this;
        }

        public Builder setParticipantTypeId(int participantTypeId) {
            this.participantTypeId = participantTypeId;
            return this;
        }

        public Builder setParticipantPageConfigFactoryType(ParticipantPageConfigFactory.ConfigType type) {
            this.participantPageConfigFactoryType = type;
            return this;
        }

        public ParticipantModel build() {
            // Needs both id and name. If either is null, the result is null and nothing is
            // updated.
            if (id != null && name != null) {
                if (participantModel != null) {
                    // The merge overwrites every scalar field with the builder's value, including
                    // nulls: an image that was never set clears the model's image. Sports and
                    // events are unioned instead. For example, existing sports {A} plus a builder
                    // sport B gives {A, B}, and a builder entry wins for a shared event id.
                    participantModel.name = name;
                    participantModel.countryName = countryName;
                    participantModel.sports.addAll(sports);
                    participantModel.events.putAll(events);
                    participantModel.image = image;
                    participantModel.countryId = countryId;
                    participantModel.nameFull = nameFull;
                    participantModel.rank = rank;
                    participantModel.birthdayTime = birthdayTime;
                    participantModel.isNational = isNational;
                    participantModel.parentName = parentName;
                    participantModel.participantTypeId = participantTypeId;
                    // Only myTeamsImage is protected from being cleared, because the copy
                    // constructor does not copy it into the builder.
                    if (myTeamsImage != null) {
                        participantModel.myTeamsImage = myTeamsImage;
                    }
                    participantModel.participantPageConfigFactoryType = participantPageConfigFactoryType;
                    return participantModel;
                } else {
                    return new ParticipantModel(id, sports, events, image, name, countryName,
                            countryId, nameFull, rank, birthdayTime, isNational, myTeamsImage, parentName, participantTypeId, participantPageConfigFactoryType);
                }

            } else {
                return null;
            }
        }


    }


}
