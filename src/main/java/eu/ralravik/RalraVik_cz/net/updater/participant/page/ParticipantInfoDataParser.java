/*
 * Turns a participant info feed into a ParticipantPage. parse runs the ParticipantInfoParser over
 * the whole feed, then builds a ParticipantModel from the parsed data on top of whatever the event
 * heap holds for the participant id. It adds that model to this instance's EventListEntity and
 * hands the entity to the event heap. The entity and the parsed model are returned together. The
 * parser and entity are fields, so parse and getParticipantModel share them.
 */
package eu.ralravik.RalraVik_cz.net.updater.participant.page;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPage;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;
import eu.ralravik.RalraVik_cz.net.updater.feed.EventListFeeds;
import eu.ralravik.RalraVik_cz.net.updater.league.DataParser;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.sportList.dependency.participantPage.ParticipantPageConfigFactory;
import eu.ralravik.javalib.data.participant.ParticipantInfoModel;
import eu.ralravik.javalib.parser.SimpleParsableWrapper;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.javalib.parser.participantInfo.ParticipantInfoParser;

public class ParticipantInfoDataParser implements DataParser<ParticipantPage> {

    private final EventHeap eventHeap;
    private final EventListEntity eventListEntity = new EventListEntity();
    private final ParticipantInfoParser parser = new ParticipantInfoParser();
    private final String feed;
    private final String participantId;

    public ParticipantInfoDataParser(EventHeap eventHeap, String feed, String participantId) {
        this.eventHeap = eventHeap;
        this.feed = feed;
        this.participantId = participantId;
    }

    @Override
    public ParticipantPage parse() {
        // The completion Runnable does nothing, and getParticipantModel reads the parser's result
        // straight after this call, so the code relies on parsing being finished when parse
        // returns.
        SimpleParser.parse(new SimpleParsableWrapper(parser), feed, EventListFeeds.FULL, new Runnable() {
            @Override
            public void run() {

            }
        });
        ParticipantModel participantModel = getParticipantModel();
        // The participant is added before the entity goes to the heap, so the heap receives an
        // entity that already contains it.
        eventListEntity.addParticipant(participantModel);
        eventHeap.onLoadFinished(eventListEntity);

        return new ParticipantPage(eventListEntity, participantModel);
    }

    private ParticipantModel getParticipantModel() {
        ParticipantInfoModel participantInfoModel = parser.getParsedModel();
        // The builder comes from the entity for this id, seeded with the participant the event
        // heap currently holds for it.
        ParticipantModel.Builder build = eventListEntity.getParticipantsBuilder(participantId, eventHeap.getParticipant(participantId));
        build.setName(participantInfoModel.shortName);
        build.setCountryId(participantInfoModel.countryId);
        build.setCountryName(participantInfoModel.countryName);
        build.setNameFull(participantInfoModel.name);
        build.setRank(participantInfoModel.rankText);
        // Sport ids that Sports.getById cannot resolve are skipped. For example, ids for one known
        // sport and one unknown id add just the one Sport.
        for (Integer sportId : participantInfoModel.sportIds) {
            Sport sport = Sports.getById(sportId);
            if(sport != null) {
                build.addSport(sport);
            }

        }
        build.setBirthdayTime(participantInfoModel.birthdayTime);
        build.setParticipantTypeId(participantInfoModel.typeId);
        build.setParentName(participantInfoModel.parentName);
        build.setImage(participantInfoModel.imageMobilePath);
        build.setMyTeamsImage(participantInfoModel.imageTablePath);
        // The feed's layout value picks the participant page config type through getById.
        build.setParticipantPageConfigFactoryType(ParticipantPageConfigFactory.ConfigType.getById(participantInfoModel.layout));

        return build.build();
    }
}
