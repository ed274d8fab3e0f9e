/*
 * Builds the Bundles and fragment tags for event detail pages and participant pages. It also turns
 * a Bundle back into the matching adapter by its type key. Both page kinds share ParentFragment
 * and TabFragment, and only the adapters differ. Tab arguments come from saving the page adapter's
 * own state and adding the tab ident.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.loader.AbstractLoader.ResponseHolder;

/**
 * Arguments, tags and adapters of the detail pages shown by ParentFragment and its TabFragments.
 */
public class FragmentFactory {

    public static Class<ParentFragment> getFragmentClass() {
        return ParentFragment.class;
    }

    public static String makeEventTag(String eventId, String eventParticipantId) {
        // E.g. event "abc" with participant "7" gives event_detail_abc_7; without a participant it
        // gives event_detail_abc.
        return "event_detail_" + eventId + (eventParticipantId == null ? "" : "_" + eventParticipantId);
    }

    public static Bundle makeEventArguments(String eventId, String eventParticipantId, int sportId, int day) {
        return makeEventArguments(eventId, eventParticipantId, sportId, day, null);
    }

    public static Bundle makeEventArguments(String eventId, String eventParticipantId, int sportId, int day, Tab startOnTab) {
        return ParentFragment.makeArguments(EventDetailArguments.make(eventId, eventParticipantId, sportId, day), startOnTab);
    }

    public static String makeParticipantTag(String participantId) {
        return "participant_page_" + participantId;
    }

    public static Bundle makeParticipantArguments(String participantId, int sportId) {
        return ParentFragment.makeArguments(ParticipantPageArguments.make(participantId, sportId), null);
    }

    public static ParentFragmentAdapter<ResponseHolder> makeParentFragmentAdapter(Bundle adapterArguments) {
        // Anything not marked as participant, including a Bundle without the type key, gets the
        // event adapter.
        if (ParticipantPageArguments.TYPE_PARTICIPANT.equals(adapterArguments.getString(EventDetailArguments.ARG_TYPE))) {
            return new ParticipantPageParentFragmentAdapter(adapterArguments);
        }
        return new EventDetailParentFragmentAdapter(adapterArguments);
    }

    public static TabFragmentAdapter<ResponseHolder> makeTabFragmentAdapter(Bundle adapterArguments) {
        // The same type check as for pages, so a tab always gets the adapter family of its page.
        if (ParticipantPageArguments.TYPE_PARTICIPANT.equals(adapterArguments.getString(EventDetailArguments.ARG_TYPE))) {
            return new ParticipantPageTabFragmentAdapter(adapterArguments);
        }
        return new EventDetailTabFragmentAdapter(adapterArguments);
    }

    /**
     * The page adapter's arguments plus the tab to show.
     */
    public static Bundle makeTabFragmentArguments(ParentFragmentAdapter<?> parentAdapter, Tab tab) {
        Bundle adapterArguments = new Bundle();
        // Saving the page adapter writes its type and ids, so the tab adapter built from this
        // Bundle matches the page.
        parentAdapter.onSaveInstanceState(adapterArguments);
        adapterArguments.putString(TabFragment.ARG_TAB_IDENT, tab.getIdent());
        return TabFragment.makeArguments(adapterArguments);
    }
}
