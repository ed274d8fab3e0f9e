/*
 * Reads the event-detail keys from a fragment Bundle into final fields and writes them back with
 * make. make also stamps the type key that FragmentFactory checks to pick the event adapters over
 * the participant ones. The same object checks an incoming Bundle, compares it with its own event,
 * and saves itself into outState so the adapter can be built again.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;

/**
 * Adapter arguments of an event detail (event id, no-duel participant id, sport and day), shared
 * by the page adapter and its tab adapters.
 */
class EventDetailArguments {

    static final String ARG_TYPE = "ARG_ADAPTER_TYPE";
    static final String TYPE_EVENT = "event";
    /**
     * These keys are shared with TabFragment, so one Bundle serves both the adapter and the
     * fragment.
     */
    static final String ARG_EVENT_ID = TabFragment.ARG_EVENT_ID;
    static final String ARG_EVENT_PARTICIPANT_ID = TabFragment.ARG_EVENT_PARTICIPANT_ID;
    static final String ARG_DAY = TabFragment.ARG_DAY;
    static final String ARG_SPORT_ID = "ARG_SPORT_ID";

    final String eventId;
    final String eventParticipantId;
    final int sportId;
    final int day;

    EventDetailArguments(Bundle arguments) {
        eventId = arguments.getString(ARG_EVENT_ID);
        eventParticipantId = arguments.getString(ARG_EVENT_PARTICIPANT_ID);
        // A missing sport or day reads as 0, by Bundle.getInt.
        sportId = arguments.getInt(ARG_SPORT_ID);
        day = arguments.getInt(ARG_DAY);
    }

    static Bundle make(String eventId, String eventParticipantId, int sportId, int day) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TYPE, TYPE_EVENT);
        bundle.putString(ARG_EVENT_ID, eventId);
        bundle.putString(ARG_EVENT_PARTICIPANT_ID, eventParticipantId);
        bundle.putInt(ARG_SPORT_ID, sportId);
        bundle.putInt(ARG_DAY, day);
        return bundle;
    }

    void validate(Bundle arguments) {
        // Only the event id is required; the participant, sport and day may be absent.
        if (arguments.getString(ARG_EVENT_ID) == null) {
            throw new IllegalArgumentException("Missing event id!");
        }
    }

    boolean isSameEvent(Bundle arguments) {
        // Sport and day are not compared, so Bundles that differ only in those count as the same
        // event. The participant id must match, with null matching only null.
        return TYPE_EVENT.equals(arguments.getString(ARG_TYPE)) && eventId.equals(arguments.getString(ARG_EVENT_ID))
                && equal(eventParticipantId, arguments.getString(ARG_EVENT_PARTICIPANT_ID));
    }

    void save(Bundle outState) {
        // Saves through make so that the type key is written too.
        outState.putAll(make(eventId, eventParticipantId, sportId, day));
    }

    Sport getSport() {
        return Sports.getById(sportId);
    }

    /**
     * The detail data of a response holder, or null for other kinds of response.
     */
    static UpdaterFactory.EventDetailUpdaterDataHolder getData(AbstractLoader.ResponseHolder holder) {
        if (holder == null || holder.type() != AbstractLoader.ResponseType.DATA) {
            return null;
        }
        // The cast expects every DATA response from the event detail loader to carry this holder
        // type.
        return (UpdaterFactory.EventDetailUpdaterDataHolder) holder.get();
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
