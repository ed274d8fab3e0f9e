/*
 * Enumerates the filters offered in the event list menu. Each constant carries a menu id, a
 * translated label, a map of rules built from EventListEntity.FilterType.bool for named methods,
 * two visibility flags and an optional parent. The constructor merges a parent's rules into the
 * child's own map, so the three my-teams children also require containsMyTeams. This works because
 * FILTER_MYTEAMS is declared, and therefore constructed, before them.
 */
package eu.ralravik.RalraVik_cz.mvp.event.list.view;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;

import java.util.HashMap;
import java.util.Map;

public enum FilterType
{
	/**
	 * Sentinel returned for unknown ids; it has no label and no rule map.
	 */
	FILTER_INVALID(
			-1,
			null,
			null,
			true,
			true,
			null
	),
	FILTER_MYGAMES(
			3,
			Translate.get("TRANS_PORTABLE_MYGAMES"),
			new HashMap<String, Object>(){{
				put(EventListEntity.FilterType.bool.getRuleForMethod("isMygame"), true);
			}},
			true,
			false,
			null
	),
	FILTER_MYTEAMS(
			4,
			Translate.get("TRANS_PORTABLE_MYTEAMS"),
			new HashMap<String, Object>(){{
				put(EventListEntity.FilterType.bool.getRuleForMethod("containsMyTeams"), true);
			}},
			false,
			true,
			null
	),

	/**
	 * Its own map starts empty, so after merging it holds only the parent's containsMyTeams rule.
	 */
	FILTER_MY_TEAMS_ALL_MATCHES(
			0,
			Translate.get("TRANS_PORTABLE_MYGAMES_BOOKMARK_ALL"),
			new HashMap<String, Object>(),
			false,
			true,
			FILTER_MYTEAMS
	),
	FILTER_MY_TEAMS_TODAY(
			1,
			Translate.get("TRANS_PORTABLE_MYGAMES_BOOKMARK_TODAY"),
			new HashMap<String, Object>(){{
				put(EventListEntity.FilterType.bool.getRuleForMethod("isToday"), true);
			}},
			false,
			true,
			FILTER_MYTEAMS
	),
	FILTER_MY_TEAMS_LIVE(
			2,
			Translate.get("TRANS_PORTABLE_MYGAMES_BOOKMARK_LIVE"),
			new HashMap<String, Object>(){{
				put(EventListEntity.FilterType.bool.getRuleForMethod("showInLiveTab"), true);
			}},
			false,
			true,
			FILTER_MYTEAMS
	),

	FILTER_ALL_MATCHES(
			0,
			Translate.get("TRANS_PORTABLE_MYGAMES_BOOKMARK_ALL"),
			new HashMap<String, Object>(){{
				put(EventListEntity.FilterType.bool.getRuleForMethod("showInLiveTab"), true);
			}},
			true,
			true,
			null
	),
	FILTER_TODAY(
			1,
			Translate.get("TRANS_PORTABLE_MYGAMES_BOOKMARK_TODAY"),
			new HashMap<String, Object>(){{
				put(EventListEntity.FilterType.bool.getRuleForMethod("isToday"), true);
			}},
			true,
			true,
			null
	),
	FILTER_LIVE(
			2,
			Translate.get("TRANS_PORTABLE_MYGAMES_BOOKMARK_LIVE"),
			new HashMap<String, Object>(){{
				put(EventListEntity.FilterType.bool.getRuleForMethod("showInLiveTab"), true);
			}},
			true,
			true,
			null
	);

	public final int id;
	public String label;
	public final Map<String, Object> filter;
	public final boolean showMyGames;
	public final boolean showMyTeams;
	public final FilterType parent;

	FilterType(int id, String label, Map<String, Object> filter, boolean showMyGames, boolean showMyTeams, FilterType parent)
	{
		this.id = id;
		this.label = label;
		this.filter = filter;
		this.showMyGames = showMyGames;
		this.showMyTeams = showMyTeams;
		this.parent = parent;

		if(this.parent != null && this.parent.filter != null) {
			this.filter.putAll(parent.filter);
		}
	}

	/**
	 * Scans in declaration order and returns the first match, so shared ids resolve to the
	 * my-teams constants. For example, 0 gives FILTER_MY_TEAMS_ALL_MATCHES rather than
	 * FILTER_ALL_MATCHES, and 2 gives FILTER_MY_TEAMS_LIVE. Any id not present, such as 7, yields
	 * FILTER_INVALID.
	 */
	public static FilterType getById(int id)
	{
		for (FilterType filterType : FilterType.values()) {
			if(filterType.id == id) {
				return filterType;
			}
		}
		return FILTER_INVALID;
	}
}
