/*
 * Checks filter maps keyed "type;method" against events by reflection: the named method is called
 * on the event, and its result is compared with the map value according to the type.
 * validateFilter checks the keys up front, while isPassingFilter does not and needs every rule to
 * hold.
 */
package eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Applies a list filter to events. Each rule is "type;method" (EventListEntity.FilterType) with
 * the value the method's result must equal; the league types compare the league's template id or
 * tournament stage id.
 */
public class EventsFilter {

	/**
	 * Throws IllegalArgumentException for a rule of an unknown type or an unknown method.
	 */
	public void validateFilter(Map<String, Object> filter) {
		for (String rule : filter.keySet()) {
			// Splits at the first ";" only, so "league;getLeague" gives "league" and "getLeague",
			// and any later ";" stays in the method name.
			String[] parts = rule.split(";", 2);
			if (parts.length != 2 || EventListEntity.FilterType.getById(parts[0]) == null) {
				throw new IllegalArgumentException("Invalid filter rule '" + rule + "'");
			}
			// Only a public method with no parameters, declared on EventEntity or inherited, is
			// found.
			findMethod(parts[1]);
		}
	}

	public boolean isPassingFilter(Map<String, Object> filter, EventEntity event) {
		// An empty filter passes every event.
		for (Map.Entry<String, Object> rule : filter.entrySet()) {
			String[] parts = rule.getKey().split(";", 2);
			if (!passes(EventListEntity.FilterType.getById(parts[0]), invoke(parts[1], event), rule.getValue())) {
				return false;
			}
		}
		return true;
	}

	private boolean passes(EventListEntity.FilterType type, Object result, Object value) {
		switch (type) {
			case league:
				// The value is compared as a string, so a numeric and a string id match alike.
				return result != null && String.valueOf(value).equals(((LeagueEntity) result).getId());
			case leagueTemplate:
				return result != null && String.valueOf(value).equals(((LeagueEntity) result).getTemplateId());
			case leagueStageId:
				return result != null && String.valueOf(value).equals(((LeagueEntity) result).getTournamentStageId());
			case integer:
				// Both sides are compared as strings: a value of 5 and a result of Integer 5 both
				// give "5".
				return result != null && String.valueOf(value).equals(String.valueOf(result));
			default:
				// A null value matches only a null result.
				return value == null ? result == null : value.equals(result);
		}
	}

	private Object invoke(String methodName, EventEntity event) {
		try {
			return findMethod(methodName).invoke(event);
		} catch (Exception e) {
			// Any failure, including an unknown method reported by findMethod, comes out here as
			// IllegalStateException.
			throw new IllegalStateException("Filter method '" + methodName + "' failed", e);
		}
	}

	private Method findMethod(String methodName) {
		try {
			return EventEntity.class.getMethod(methodName);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("Unknown filter method '" + methodName + "'", e);
		}
	}
}
