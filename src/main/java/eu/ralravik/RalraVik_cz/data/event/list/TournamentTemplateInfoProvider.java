/*
 * Turns a list of events into the short text shown beside each league template. make groups the
 * events by league template id once, and each enum constant decides how one group becomes text.
 * Callers pick a constant, call make with the events, then ask the returned provider per template.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventStage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The short info shown beside each league of the league list.
 */
public interface TournamentTemplateInfoProvider {

    interface InfoProvider {
        String getFor(String tournamentTemplateId);

        String getForAllMatches();
    }

    /**
     * Per sport: number of matches, number of stages, or the state of the stages.
     */
    enum TournamentTemplateInfoProviderFactory {
        forMatchesCount {
            @Override
            String info(List<EventEntity> events) {
                // Counts the events in the group, so three events give "(3)".
                return "(" + events.size() + ")";
            }
        },
        forStagesCount {
            @Override
            String info(List<EventEntity> events) {
                // Collects distinct league ids, so several events of one stage count once: leagues
                // "a", "a", "b" give "(2)".
                Set<String> stages = new HashSet<>();
                for (EventEntity event : events) {
                    stages.add(event.getLeague().getId());
                }
                return "(" + stages.size() + ")";
            }
        },
        forStagesStatus {
            @Override
            String info(List<EventEntity> events) {
                // Starts false for an empty group, which then yields "". Any live event returns
                // the live name at once; otherwise finished needs every event to be finished.
                boolean finished = !events.isEmpty();
                for (EventEntity event : events) {
                    if (event.isLive()) {
                        return EventStage.live.getName();
                    }
                    finished &= event.isFinished();
                }
                return finished ? EventStage.finished.getName() : "";
            }
        };

        abstract String info(List<EventEntity> events);

        public InfoProvider make(final List<EventEntity> events) {
            // Grouping is done once per make. Each getFor call recomputes its text from the group.
            final Map<String, List<EventEntity>> byTemplate = new HashMap<>();
            for (EventEntity event : events) {
                String templateId = event.getLeague().getTemplateId();
                List<EventEntity> templateEvents = byTemplate.get(templateId);
                if (templateEvents == null) {
                    templateEvents = new java.util.ArrayList<>();
                    byTemplate.put(templateId, templateEvents);
                }
                templateEvents.add(event);
            }
            return new InfoProvider() {
                @Override
                public String getFor(String tournamentTemplateId) {
                    List<EventEntity> templateEvents = byTemplate.get(tournamentTemplateId);
                    // A template with no events gets an empty string.
                    return templateEvents == null ? "" : info(templateEvents);
                }

                @Override
                public String getForAllMatches() {
                    // Counts every event passed to make, whichever constant built the provider:
                    // templates A, A, B give "(3)" here but "(2)" for A with forMatchesCount.
                    return forMatchesCount.info(events);
                }
            };
        }
    }
}
