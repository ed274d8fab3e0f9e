/*
 * Builds an event summary list of items of type T from a provider's sections in a fixed order:
 * base and extra data, team members, live betting, betting, broadcasting, then scratch. Each
 * non-empty section after the first is preceded by a delimiter through addDelimiter. Whether the
 * list ends with a thick delimiter depends on which kind of section came last.
 */
package eu.ralravik.javalib.view.event.detail.summary;

import java.util.ArrayList;
import java.util.List;

public class EventSummaryItemsBuilder {

    public <T> List<T> build(EventSummaryListModel model, EventSummaryItemsProvider<T> itemsProvider) {
        // Set true after extra, live betting or betting data is appended, and reset to false by
        // broadcasting or scratch.
        boolean splittedLastSection = false;
        List<T> items = new ArrayList<T>();

        List<T> eventBaseData = itemsProvider.getEventBaseData();

        if (!eventBaseData.isEmpty()) {
            items.addAll(eventBaseData);

            // extra data is only shown together with base data
            List<T> extraEventData = itemsProvider.getExtraEventData();

            if (!extraEventData.isEmpty()) {
                splittedLastSection = true;

                // The thick delimiter is used only here and for the closing one; every other
                // section uses the thin one.
                addDelimiter(items, itemsProvider.getDelimiter(), itemsProvider);
                items.addAll(extraEventData);
            }
        }

        // The placeholder is added when base data is empty, and later sections are still appended
        // after it.
        if (items.isEmpty()) {
            items.add(itemsProvider.getNoDataMessage());
        }

        List<T> teamMembers = itemsProvider.getTeamMembers();
        if (!teamMembers.isEmpty()) {
            addDelimiter(items, itemsProvider.getDelimiterThin(), itemsProvider);
            items.addAll(teamMembers);
        }

        List<T> liveBettingData = itemsProvider.getLiveBettingSection();
        if (!liveBettingData.isEmpty()) {
            splittedLastSection = true;

            addDelimiter(items, itemsProvider.getDelimiterThin(), itemsProvider);
            items.addAll(liveBettingData);
        }

        List<T> bettingData = itemsProvider.getBettingSection();
        if (!bettingData.isEmpty()) {
            splittedLastSection = true;

            addDelimiter(items, itemsProvider.getDelimiterThin(), itemsProvider);
            items.addAll(bettingData);
        }

        // Finished events skip broadcasting even when it is enabled.
        if (model.isFinished()) {
            // no broadcasting
        } else if (model.isBroadcastingEnabled()) {
            List<T> broadcastingData = itemsProvider.getBroadcasting();
            if (!broadcastingData.isEmpty()) {
                splittedLastSection = false;

                addDelimiter(items, itemsProvider.getDelimiterThin(), itemsProvider);
                items.addAll(broadcastingData);
            }
        }
        if (model.isScheduled()) {
            List<T> scratchData = itemsProvider.getScratch();
            if (!scratchData.isEmpty()) {
                splittedLastSection = false;

                addDelimiter(items, itemsProvider.getDelimiterThin(), itemsProvider);
                items.addAll(scratchData);
            }
        } else {
            // no scratch
        }

        // For example, base data then betting leaves the flag true, so no closing delimiter is
        // added; base data then scratch ends with a thick one.
        if (!splittedLastSection) {
            addDelimiter(items, itemsProvider.getDelimiter(), itemsProvider);
        }

        return items;
    }

    /**
     * Skips adding when the provider reports the last item is already a delimiter, so two
     * delimiters never sit side by side.
     */
    private <T> void addDelimiter(List<T> list, T delimiter, EventSummaryItemsProvider<T> provider) {
        if (list.isEmpty() || !provider.isDelimiter(list.get(list.size() - 1))) {
            list.add(delimiter);
        }
    }
}
