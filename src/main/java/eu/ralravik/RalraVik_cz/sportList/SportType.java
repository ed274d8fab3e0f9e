/*
 * Defines every sport the app handles as an enum constant. Each constant is built from a
 * SportTypeParams object, assembled with builders that set its numeric id, translated names,
 * summary and header styles, formatters, loaders, feeds and drawable or layout resources. Seven
 * constants also pass a factory that derives a second, noDuel parameter set from the first; the
 * others use one object for both roles. The constructor copies the most-read params into fields. A
 * static block, which runs after every constant exists, links parent sports to their children.
 * Translations, the layout helper, stage times and the summary view factory are created lazily on
 * first request, each under its own lock, and then reused.
 */
package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.Bookmaker;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.event.formatter.AussieRulesEventResultsFormatter;
import eu.ralravik.RalraVik_cz.data.event.formatter.FightEventResultsFinalScoreFormatter;
import eu.ralravik.RalraVik_cz.data.event.formatter.FightEventResultsFormatter;
import eu.ralravik.RalraVik_cz.data.event.formatter.GolfEventResultsFormatter;
import eu.ralravik.RalraVik_cz.data.event.formatter.stageTime.StageTimeConfig;
import eu.ralravik.RalraVik_cz.data.event.list.TournamentTemplateInfoProvider.TournamentTemplateInfoProviderFactory;
import eu.ralravik.RalraVik_cz.loader.league.LeagueOnlyLoaderFactory;
import eu.ralravik.RalraVik_cz.loader.league.stage.LeagueStageOnlyLoaderFactory;
import eu.ralravik.RalraVik_cz.mvp.event.list.model.StageListFragmentArgumentsComparator;
import eu.ralravik.RalraVik_cz.net.updater.feed.FullFeedEventListFactory;
import eu.ralravik.RalraVik_cz.net.updater.feed.FullFeedMyGameFactory;
import eu.ralravik.RalraVik_cz.net.updater.feed.LeagueEventListFactoryImpl;
import eu.ralravik.RalraVik_cz.net.updater.feed.LeagueEventsMyGameFactory;
import eu.ralravik.RalraVik_cz.net.updater.feed.LeagueListFeedFactoryImpl;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventDetailLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventListLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.ResourceSet;
import eu.ralravik.RalraVik_cz.sportList.dependency.SportDependencyResolverImpl;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.HeaderViewType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.LineupResourceSet;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.SportSummaryType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.AllMatchesLinkType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.LeagueHeaderType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.RaceStageType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.StageRacingEventListLayoutResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.WinterRacingEventListLayoutResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.detail.EventSummaryPartsImpl;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.formatter.EventResultsFormatterResolverImpl;
import eu.ralravik.RalraVik_cz.sportList.dependency.eventLiveChecker.EventLiveCheckerResolverType;
import eu.ralravik.RalraVik_cz.sportList.dependency.loader.LoaderFactoryResolverImpl;
import eu.ralravik.RalraVik_cz.sportList.dependency.net.FeedFactoryResolverImpl;
import eu.ralravik.RalraVik_cz.sportList.dependency.parser.BookmakerParserType;
import eu.ralravik.RalraVik_cz.sportList.dependency.shareInfo.ShareInfoResolverType;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortKeyType;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.field.PlayerJerseyResolverImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.ConvertViewManagerDataPart;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.CyclingExtraDataPart;
import eu.ralravik.RalraVik_cz.view.event.icon.IncidentIcons;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.participant.ParticipantPageInfoType;
import eu.ralravik.RalraVik_cz.view.util.convertView.ConvertViewManagerFactory;
import eu.ralravik.javalib.data.event.Odds.Types;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;
import eu.ralravik.javalib.mvp.league.stage.model.ActionBarTitleResolver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * This enum holds and provides all sport types.
 */
enum SportType {

    /**
     * Id 1. Vertical summary with participant logos in event lists. The lineup uses a
     * soccer-specific field layout and a jersey resolver given three drawables. The soccer
     * incident icon resolver is set both for the lineup and for highlights, so both show icons
     * from one resolver. No summary layout resource is set, unlike most horizontal sports below.
     */
    SOCCER(new SportTypeParamsImpl.Builder()
            .setId(1)
            .setName(Translate.get("TRANS_SPORT_SOCCER"))
            .setMenuName(Translate.get("TRANS_MENU_SOCCER"))
            .setEventDetailSummaryType(SportSummaryType.VERTICAL)
            .setParticipantLogoInEventListEnabled(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_soccer)
                    .setActionBarColor(R.color.actionbar_bg_soccer)
                    .setLineupResourceSet(new LineupResourceSet.Builder()
                            .setFieldImage(R.drawable.bg_lineup_football)
                            .setFieldLayout(R.layout.lineup_field_view_soccer)
                            .setPlayerJerseyResolver(new PlayerJerseyResolverImpl(
                                            R.drawable.jersey_white,
                                            R.drawable.jersey_turquoise,
                                            R.drawable.jersey_red_white
                                    )
                            )
                            .setIncidentIconResolver(IncidentIcons.SOCCER.getIncidentIconResolver())
                            .build()
                    )
                    .setHighlightsIncidentIconResolver(IncidentIcons.SOCCER.getIncidentIconResolver())
                    .build()
            )
            .build()),

    /**
     * Id 2. Horizontal summary, so the constructor sets isEventSummaryUpdatedFromEventList to
     * true. Participant pages use the name, rank and age info type. Participant logos in event
     * lists are not switched on here. The builder also receives a service icon resource next to
     * the sport's own summary layout.
     */
    TENNIS(new SportTypeParamsImpl.Builder()
            .setId(2)
            .setName(Translate.get("TRANS_SPORT_TENNIS"))
            .setMenuName(Translate.get("TRANS_MENU_TENNIS"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setParticipantPageInfoType(ParticipantPageInfoType.NAME_RANK_AGE)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_tennis)
                    .setActionBarColor(R.color.actionbar_bg_tennis)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_tennis_layout)
                    .setServiceIconResource(R.drawable.incident_icon_tennis_ball)
                    .build()
            )
            .build()),

    /**
     * Id 3. Horizontal summary plus a lineup set with a field image, the generic lineup field
     * layout also used by HOCKEY, and a jersey resolver given two drawables. Unlike soccer and
     * hockey, no incident icon resolver is set for the lineup or for highlights.
     */
    BASKETBALL(new SportTypeParamsImpl.Builder()
            .setId(3)
            .setName(Translate.get("TRANS_SPORT_BASKETBALL"))
            .setMenuName(Translate.get("TRANS_MENU_BASKETBALL"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setParticipantLogoInEventListEnabled(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_basketball)
                    .setActionBarColor(R.color.actionbar_bg_basketball)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_basketball_layout)
                    .setLineupResourceSet(new LineupResourceSet.Builder()
                                    .setFieldImage(R.drawable.bg_lineup_basket)
                                    .setFieldLayout(R.layout.lineup_field_view)
                                    .setPlayerJerseyResolver(new PlayerJerseyResolverImpl(
                                                    R.drawable.jersey_white,
                                                    R.drawable.jersey_turquoise
                                            )
                                    )
                                    .build()
                    )
                    .build()
            )
            .build()),

    /**
     * Id 4. Vertical summary, configured like SOCCER except for the generic field layout and a
     * different set of three jersey drawables. The hockey incident icon resolver is reused for
     * highlights. Its action bar image drawable is also reused by all five winter sport constants
     * further down.
     */
    HOCKEY(new SportTypeParamsImpl.Builder()
            .setId(4)
            .setName(Translate.get("TRANS_SPORT_HOCKEY"))
            .setMenuName(Translate.get("TRANS_MENU_HOCKEY"))
            .setEventDetailSummaryType(SportSummaryType.VERTICAL)
            .setParticipantLogoInEventListEnabled(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_hockey)
                    .setActionBarColor(R.color.actionbar_bg_hockey)
                    .setLineupResourceSet(new LineupResourceSet.Builder()
                                    .setFieldImage(R.drawable.bg_lineup_hockey)
                                    .setFieldLayout(R.layout.lineup_field_view)
                                    .setPlayerJerseyResolver(new PlayerJerseyResolverImpl(
                                                    R.drawable.jersey_yellow,
                                                    R.drawable.jersey_turquoise,
                                                    R.drawable.jersey_green
                                            )
                                    )
                                    .setIncidentIconResolver(IncidentIcons.HOCKEY.getIncidentIconResolver())
                                    .build()
                    )
                    .setHighlightsIncidentIconResolver(IncidentIcons.HOCKEY.getIncidentIconResolver())
                    .build()
            )
            .build()),

    /**
     * Id 5. Vertical summary type. It points at the same summary layout resource as BASEBALL, so
     * an edit to that layout shows up in both sports. It adds its own service icon.
     */
    AMERICAN_FOOTBALL(new SportTypeParamsImpl.Builder()
            .setId(5)
            .setName(Translate.get("TRANS_SPORT_AMERICAN_FOOTBALL"))
            .setMenuName(Translate.get("TRANS_MENU_AMERICAN_FOOTBALL"))
            .setEventDetailSummaryType(SportSummaryType.VERTICAL)
            .setParticipantLogoInEventListEnabled(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_american_football)
                    .setActionBarColor(R.color.actionbar_bg_american_football)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_baseball_layout)
                    .setServiceIconResource(R.drawable.incident_icon_american_football_ball)
                    .build()
            )
            .build()),

    /**
     * Id 6. Horizontal summary with both a service icon and a batsman icon resource. CRICKET is
     * the only other constant that sets a batsman icon.
     */
    BASEBALL(new SportTypeParamsImpl.Builder()
            .setId(6)
            .setName(Translate.get("TRANS_SPORT_BASEBALL"))
            .setMenuName(Translate.get("TRANS_MENU_BASEBALL"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setParticipantLogoInEventListEnabled(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_baseball)
                    .setActionBarColor(R.color.actionbar_bg_baseball)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_baseball_layout)
                    .setServiceIconResource(R.drawable.incident_icon_baseball_ball)
                    .setBatsmanIconResource(R.drawable.incident_icon_baseball_bat)
                    .build()
            )
            .build()),

    /**
     * Id 7. Reuses the futsal summary layout resource, shared with FUTSAL. Its lineup set has no
     * field image, layout or jersey resolver, only a group-incidents count limit of 1 and handball
     * incident icons. AUSSIE_RULES uses the same kind of lineup set.
     */
    HANDBALL(new SportTypeParamsImpl.Builder()
            .setId(7)
            .setName(Translate.get("TRANS_SPORT_HANDBALL"))
            .setMenuName(Translate.get("TRANS_MENU_HANDBALL"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setParticipantLogoInEventListEnabled(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_handball)
                    .setActionBarColor(R.color.actionbar_bg_handball)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_futsal_layout)
                    .setLineupResourceSet(new LineupResourceSet.Builder()
                                    .setGroupIncidentsCountLimit((1))
                                    .setIncidentIconResolver(IncidentIcons.HANDBALL.getIncidentIconResolver())
                                    .build()
                    )
                    .build()
            )
            .build()),

    /**
     * Id 8. Minimal configuration: vertical summary, list logos, and only the action bar image and
     * colour in its resource set. Every other setting is left to whatever
     * SportTypeParamsImpl.Builder supplies when a setter is not called.
     */
    RUGBY_UNION(new SportTypeParamsImpl.Builder()
            .setId(8)
            .setName(Translate.get("TRANS_SPORT_RUGBY_UNION"))
            .setMenuName(Translate.get("TRANS_MENU_RUGBY_UNION"))
            .setEventDetailSummaryType(SportSummaryType.VERTICAL)
            .setParticipantLogoInEventListEnabled(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_rugby_union)
                    .setActionBarColor(R.color.actionbar_bg_rugby_union)
                    .build()
            )
            .build()),

    /**
     * Id 9. Horizontal summary with its own summary layout and list logos, and no lineup, service
     * icon or custom formatter.
     */
    FLOORBALL(new SportTypeParamsImpl.Builder()
            .setId(9)
            .setName(Translate.get("TRANS_SPORT_FLOORBALL"))
            .setMenuName(Translate.get("TRANS_MENU_FLOORBALL"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setParticipantLogoInEventListEnabled(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_floorball)
                    .setActionBarColor(R.color.actionbar_bg_floorball)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_floorball_layout)
                    .build()
            )
            .build()),

    /**
     * Id 10. Same shape as FLOORBALL with its own action bar resources and summary layout. The
     * resource builder's closing parenthesis sits on the build line here, but the structure is
     * identical.
     */
    BANDY(new SportTypeParamsImpl.Builder()
            .setId(10)
            .setName(Translate.get("TRANS_SPORT_BANDY"))
            .setMenuName(Translate.get("TRANS_MENU_BANDY"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setParticipantLogoInEventListEnabled(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_bandy)
                    .setActionBarColor(R.color.actionbar_bg_bandy)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_bandy_layout)
                    .build())
            .build()),

    /**
     * Id 11. Horizontal summary with the futsal layout resource, which HANDBALL also points at, so
     * that layout serves two sports.
     */
    FUTSAL(new SportTypeParamsImpl.Builder()
            .setId(11)
            .setName(Translate.get("TRANS_SPORT_FUTSAL"))
            .setMenuName(Translate.get("TRANS_MENU_FUTSAL"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setParticipantLogoInEventListEnabled(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_futsal)
                    .setActionBarColor(R.color.actionbar_bg_futsal)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_futsal_layout)
                    .build()
            )
            .build()),

    /**
     * Id 12. Horizontal summary with a volleyball ball service icon. BEACH_VOLLEYBALL sets the
     * same drawable.
     */
    VOLLEYBALL(new SportTypeParamsImpl.Builder()
            .setId(12)
            .setName(Translate.get("TRANS_SPORT_VOLLEYBALL"))
            .setMenuName(Translate.get("TRANS_MENU_VOLLEYBALL"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setParticipantLogoInEventListEnabled(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_volleyball)
                    .setActionBarColor(R.color.actionbar_bg_volleyball)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_volleyball_layout)
                    .setServiceIconResource(R.drawable.incident_icon_volleyball_ball)
                    .build()
            )
            .build()),

    /**
     * Id 13. Horizontal summary with service and batsman icons, the same pair of resource kinds as
     * BASEBALL but with cricket drawables.
     */
    CRICKET(new SportTypeParamsImpl.Builder()
            .setId(13)
            .setName(Translate.get("TRANS_SPORT_CRICKET"))
            .setMenuName(Translate.get("TRANS_MENU_CRICKET"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setParticipantLogoInEventListEnabled(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_cricket)
                    .setActionBarColor(R.color.actionbar_bg_cricket)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_cricket_layout)
                    .setServiceIconResource(R.drawable.incident_icon_cricket_ball)
                    .setBatsmanIconResource(R.drawable.incident_icon_cricket_bat)
                    .build()
            )
            .build()),

    /**
     * Id 14. Match history submenu is turned off, which ESPORTS also does. The participant page
     * uses the name, rank and age info, and a dart drawable is set as the service icon.
     */
    DARTS(new SportTypeParamsImpl.Builder()
            .setId(14)
            .setName(Translate.get("TRANS_SPORT_DARTS"))
            .setMenuName(Translate.get("TRANS_MENU_DARTS"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setHasMatchHistorySubMenu(false)
            .setParticipantPageInfoType(ParticipantPageInfoType.NAME_RANK_AGE)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_darts)
                    .setActionBarColor(R.color.actionbar_bg_darts)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_darts_layout)
                    .setServiceIconResource(R.drawable.incident_icon_darts_dart)
                    .build()
            )
            .build()),

    /**
     * Id 15. Individual-player setup: name, rank and age participant info and no list logos. It
     * sets no service icon.
     */
    SNOOKER(new SportTypeParamsImpl.Builder()
            .setId(15)
            .setName(Translate.get("TRANS_SPORT_SNOOKER"))
            .setMenuName(Translate.get("TRANS_MENU_SNOOKER"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setParticipantPageInfoType(ParticipantPageInfoType.NAME_RANK_AGE)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_snooker)
                    .setActionBarColor(R.color.actionbar_bg_snooker)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_snooker_layout)
                    .build()
            )
            .build()),

    /**
     * Id 16. Small-text score cell plus a custom results formatter resolver. The list formatter is
     * built with false and the detail formatter with true, and a separate final-score formatter is
     * added. MMA repeats exactly this setup, and hasSingleRowScore lists both sports.
     */
    BOXING(new SportTypeParamsImpl.Builder()
            .setId(16)
            .setName(Translate.get("TRANS_SPORT_BOXING"))
            .setMenuName(Translate.get("TRANS_MENU_BOXING"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setParticipantPageInfoType(ParticipantPageInfoType.NAME_RANK_AGE)
            .setSmallTextScoreCell(true)
            .setEventResultsFormatterResolver(new EventResultsFormatterResolverImpl.Builder()
                    .setEventListFormatter(new FightEventResultsFormatter(false))
                    .setEventDetailFormatter(new FightEventResultsFormatter(true))
                    .setEventFinalScoreFormatter(new FightEventResultsFinalScoreFormatter())
                    .build()
            )
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_boxing)
                    .setActionBarColor(R.color.actionbar_bg_boxing)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_boxing_layout)
                    .build()
            )
            .build()),

    /**
     * Id 17. Individual-player info type with the same volleyball service icon drawable as
     * VOLLEYBALL but its own summary layout.
     */
    BEACH_VOLLEYBALL(new SportTypeParamsImpl.Builder()
            .setId(17)
            .setName(Translate.get("TRANS_SPORT_BEACH_VOLLEYBALL"))
            .setMenuName(Translate.get("TRANS_MENU_BEACH_VOLLEYBALL"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setParticipantPageInfoType(ParticipantPageInfoType.NAME_RANK_AGE)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_beach_volleyball)
                    .setActionBarColor(R.color.actionbar_bg_beach_volleyball)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_beach_volleyball_layout)
                    .setServiceIconResource(R.drawable.incident_icon_volleyball_ball)
                    .build()
            )
            .build()),

    /**
     * Id 18. Vertical summary with a formatter resolver that gets two separate
     * AussieRulesEventResultsFormatter instances, one for lists and one for detail, and no
     * final-score formatter. Its lineup set has a group-incidents limit of 1 with aussie rules
     * incident icons, and a service icon is set as well.
     */
    AUSSIE_RULES(new SportTypeParamsImpl.Builder()
            .setId(18)
            .setName(Translate.get("TRANS_SPORT_AUSSIE_RULES"))
            .setMenuName(Translate.get("TRANS_MENU_AUSSIE_RULES"))
            .setEventDetailSummaryType(SportSummaryType.VERTICAL)
            .setParticipantLogoInEventListEnabled(true)
            .setEventResultsFormatterResolver(new EventResultsFormatterResolverImpl.Builder()
                    .setEventListFormatter(new AussieRulesEventResultsFormatter())
                    .setEventDetailFormatter(new AussieRulesEventResultsFormatter())
                    .build()
            )
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_aussie_rules)
                    .setActionBarColor(R.color.actionbar_bg_aussie_rules)
                    .setServiceIconResource(R.drawable.incident_icon_aussie_rules_ball)
                    .setLineupResourceSet(new LineupResourceSet.Builder()
                                    .setGroupIncidentsCountLimit(1)
                                    .setIncidentIconResolver(IncidentIcons.AUSSIE_RULES.getIncidentIconResolver())
                                    .build()
                    )
                    .build()
            )
            .build()),

    /**
     * Id 19. Same minimal setup as RUGBY_UNION, with its own action bar resources only.
     */
    RUGBY_LEAGUE(new SportTypeParamsImpl.Builder()
            .setId(19)
            .setName(Translate.get("TRANS_SPORT_RUGBY_LEAGUE"))
            .setMenuName(Translate.get("TRANS_MENU_RUGBY_LEAGUE"))
            .setEventDetailSummaryType(SportSummaryType.VERTICAL)
            .setParticipantLogoInEventListEnabled(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_rugby_league)
                    .setActionBarColor(R.color.actionbar_bg_rugby_league)
                    .build())
            .build()),

    /**
     * Id 21. No constant uses id 20, so getById(20) returns null. Badminton uses the
     * individual-player info type and its own service icon.
     */
    BADMINTON(new SportTypeParamsImpl.Builder()
            .setId(21)
            .setName(Translate.get("TRANS_SPORT_BADMINTON"))
            .setMenuName(Translate.get("TRANS_MENU_BADMINTON"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setParticipantPageInfoType(ParticipantPageInfoType.NAME_RANK_AGE)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_badminton)
                    .setActionBarColor(R.color.actionbar_bg_badminton)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_badminton_layout)
                    .setServiceIconResource(R.drawable.incident_icon_badminton_ball)
                    .build()
            )
            .build()),

    /**
     * Id 22. Team-sport setup with list logos, its own summary layout and a water polo ball
     * service icon.
     */
    WATER_POLO(new SportTypeParamsImpl.Builder()
            .setId(22)
            .setName(Translate.get("TRANS_SPORT_WATER_POLO"))
            .setMenuName(Translate.get("TRANS_MENU_WATER_POLO"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setParticipantLogoInEventListEnabled(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_water_polo)
                    .setActionBarColor(R.color.actionbar_bg_water_polo)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_water_polo_layout)
                    .setServiceIconResource(R.drawable.incident_icon_waterpolo_ball)
                    .build()
            )
            .build()),

    /**
     * Id 24. Declared after WATER_POLO although GOLF holds id 23 further down. getById searches by
     * id value, so declaration order does not affect lookup.
     */
    FIELD_HOCKEY(new SportTypeParamsImpl.Builder()
            .setId(24)
            .setName(Translate.get("TRANS_SPORT_FIELD_HOCKEY"))
            .setMenuName(Translate.get("TRANS_MENU_FIELD_HOCKEY"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setParticipantLogoInEventListEnabled(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_field_hockey)
                    .setActionBarColor(R.color.actionbar_bg_field_hockey)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_field_hockey_layout)
                    .build()
            )
            .build()),

    /**
     * Id 25. Individual-player info type and its own summary layout, with no service icon.
     */
    TABLE_TENNIS(new SportTypeParamsImpl.Builder()
            .setId(25)
            .setName(Translate.get("TRANS_SPORT_TABLE_TENNIS"))
            .setMenuName(Translate.get("TRANS_MENU_TABLE_TENNIS"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setParticipantPageInfoType(ParticipantPageInfoType.NAME_RANK_AGE)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_table_tennis)
                    .setActionBarColor(R.color.actionbar_bg_table_tennis)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_table_tennis_layout)
                    .build()
            )
            .build()),

    /**
     * Id 26. Team-sport setup with list logos and its own summary layout.
     */
    BEACH_SOCCER(new SportTypeParamsImpl.Builder()
            .setId(26)
            .setName(Translate.get("TRANS_SPORT_BEACH_SOCCER"))
            .setMenuName(Translate.get("TRANS_MENU_BEACH_SOCCER"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setParticipantLogoInEventListEnabled(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_beach_soccer)
                    .setActionBarColor(R.color.actionbar_bg_beach_soccer)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_beach_soccer_layout)
                    .build()
            )
            .build()),

    /**
     * Id 28. No constant uses id 27. Configured exactly like BOXING: small-text score cell, fight
     * formatters (false for the list, true for detail) and a final-score formatter, plus its own
     * resources.
     */
    MMA(new SportTypeParamsImpl.Builder()
            .setId(28)
            .setName(Translate.get("TRANS_SPORT_MMA"))
            .setMenuName(Translate.get("TRANS_MENU_MMA"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setParticipantPageInfoType(ParticipantPageInfoType.NAME_RANK_AGE)
            .setSmallTextScoreCell(true)
            .setEventResultsFormatterResolver(new EventResultsFormatterResolverImpl.Builder()
                    .setEventListFormatter(new FightEventResultsFormatter(false))
                    .setEventDetailFormatter(new FightEventResultsFormatter(true))
                    .setEventFinalScoreFormatter(new FightEventResultsFinalScoreFormatter())
                    .build()
            )
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_mma)
                    .setActionBarColor(R.color.actionbar_bg_mma)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_mma_layout)
                    .build()
            )
            .build()),

    /**
     * Id 29. Team-sport setup with list logos and its own summary layout.
     */
    NETBALL(new SportTypeParamsImpl.Builder()
            .setId(29)
            .setName(Translate.get("TRANS_SPORT_NETBALL"))
            .setMenuName(Translate.get("TRANS_MENU_NETBALL"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setParticipantLogoInEventListEnabled(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_netball)
                    .setActionBarColor(R.color.actionbar_bg_netball)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_netball_layout)
                    .build()
            )
            .build()),

    /**
     * Id 30. Team-sport setup with list logos, its own summary layout and a service icon.
     */
    PESAPALLO(new SportTypeParamsImpl.Builder()
            .setId(30)
            .setName(Translate.get("TRANS_SPORT_PESAPALLO"))
            .setMenuName(Translate.get("TRANS_MENU_PESAPALLO"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setParticipantLogoInEventListEnabled(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_pesapallo)
                    .setActionBarColor(R.color.actionbar_bg_pesapallo)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_pesapallo_layout)
                    .setServiceIconResource(R.drawable.incident_icon_pesapallo_ball)
                    .build()
            )
            .build()),


    /**
     * Id 23. The GOLF summary type makes isEventSummaryUpdatedFromEventList true. The duel params
     * use the GOLF_DUEL header, the GOLF league header, BT_12 odds and a duel legend layout as
     * extra summary data. My Teams and participant pages are off. The anonymous factory below
     * builds the noDuel variant from these params.
     */
    GOLF(new SportTypeParamsImpl.Builder()
            .setId(23)
            .setName(Translate.get("TRANS_SPORT_GOLF"))
            .setMenuName(Translate.get("TRANS_MENU_GOLF"))
            .setEventDetailSummaryType(SportSummaryType.GOLF)
            .setEventDetailHeaderType(HeaderViewType.GOLF_DUEL)
            .setMyTeamsEnabled(false)
            .setParticipantPageEnabled(false)
            .setEventListLeagueHeaderType(LeagueHeaderType.GOLF)
            .setEventResultsFormatterResolver(new EventResultsFormatterResolverImpl.Builder()
                    .setEventListFormatter(new GolfEventResultsFormatter())
                    .setEventDetailFormatter(new GolfEventResultsFormatter())
                    .build()
            )
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_golf)
                    .setActionBarColor(R.color.actionbar_bg_golf)
                    .setNoDuelEventDetailLayout(R.layout.fragment_event_detail_header_golf)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_golf_layout)
                    .build()
            )
            .setOddsTwpType(Types.BT_12)
            .setEventSummaryParts(new EventSummaryPartsImpl.Builder()
                    .setExtraEventDataPart(new ConvertViewManagerDataPart<>(
                            TabFragment.TabListableInterface.ViewType.EXTRA_EVENT_DATA,
                            ConvertViewManagerFactory.makeLayoutInflateConvertViewManager(R.layout.layout_summary_golf_legend_duel))
                    )
                    .build()
            )
            .build(),
            new SportTypeParamsFactory() {
                @Override
                public SportTypeParams makeFrom(SportTypeParams params) {
                    // Derives golf's noDuel params from a builder started on the duel params. It
                    // switches the header to GOLF, adds the noDuel golf sort key and the
                    // GOLF_NODUEL league header, sets tournament sharing and the golf live
                    // checker, uses BT_TWP odds, and swaps the extra data part for the non-duel
                    // legend layout.
                    return new SportTypeParamsImpl.Builder(params)
                            .setEventDetailHeaderType(HeaderViewType.GOLF)
                            .setSortKeyType(SortKeyType.SORT_TYPE_NODUEL_GOLF)
                            .setEventListLeagueHeaderType(LeagueHeaderType.GOLF_NODUEL)
                            .setShareInfoResolverType(ShareInfoResolverType.TOURNAMENT)
                            .setEventLiveCheckerResolverType(EventLiveCheckerResolverType.GOLF_EVENT)
                            .setOddsTwpType(Types.BT_TWP)
                            .setEventSummaryParts(new EventSummaryPartsImpl.Builder()
                                    .setExtraEventDataPart(new ConvertViewManagerDataPart<>(
                                            TabFragment.TabListableInterface.ViewType.EXTRA_EVENT_DATA,
                                            ConvertViewManagerFactory.makeLayoutInflateConvertViewManager(R.layout.layout_summary_golf_legend))
                                    )
                                    .build()
                            )
                            .build(params);
                }
            }
    ),

    /**
     * Id 34. A single params set with no factory, so getParams and getNoDuelParams return the same
     * object. Racing summary and header, racing sort key, the stage-status tournament info
     * provider, race bookmaker parsing and tournament sharing are set. A CyclingExtraDataPart
     * supplies extra summary data.
     */
    CYCLING(new SportTypeParamsImpl.Builder()
            .setId(34)
            .setName(Translate.get("TRANS_SPORT_CYCLING"))
            .setMenuName(Translate.get("TRANS_MENU_CYCLING"))
            .setEventDetailSummaryType(SportSummaryType.RACING)
            .setEventDetailHeaderType(HeaderViewType.RACING)
            .setEventListLeagueHeaderType(LeagueHeaderType.RACING)
            .setSortKeyType(SortKeyType.SORT_TYPE_RACING_EVENT)
            .setLeagueStagesFragmentEnabled(true)
            .setTournamentTemplateInfoProviderFactory(TournamentTemplateInfoProviderFactory.forStagesStatus)
            .setBookmakerParserType(BookmakerParserType.RACE)
            .setShareInfoResolverType(ShareInfoResolverType.TOURNAMENT)
            .setEventListLayoutResolver(new StageRacingEventListLayoutResolver())
            .setHasLeagueHeaderInMyTeams(true)
            .setParticipantPageInfoType(ParticipantPageInfoType.NAME_TEAM_NAME_AGE)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_cycling)
                    .setActionBarColor(R.color.actionbar_bg_cycling)
                    .setNoDuelEventDetailLayout(R.layout.fragment_event_detail_header_cycling)
                    .build()
            )
            .setOddsTwpType(Types.BT_TWP_RACE)
            .setEventSummaryParts(new EventSummaryPartsImpl.Builder()
                    .setExtraEventDataPart(new CyclingExtraDataPart())
                    .build()
            )
            .build()),

    /**
     * Id 36. Horizontal summary with list logos and its own layout. The match history submenu is
     * disabled, as for DARTS.
     */
    ESPORTS(new SportTypeParamsImpl.Builder()
            .setId(36)
            .setName(Translate.get("TRANS_SPORT_ESPORTS"))
            .setMenuName(Translate.get("TRANS_MENU_ESPORTS"))
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setHasMatchHistorySubMenu(false)
            .setParticipantLogoInEventListEnabled(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_esports)
                    .setActionBarColor(R.color.actionbar_bg_esports)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_esports_layout)
                    .build()
            )
            .build()),

    /**
     * Id 31. Parent of AUTORACING and MOTORACING through the static block, and one of only two
     * constants with a menu subtitle. It sets no summary type or header type. Its
     * isEventSummaryUpdatedFromEventList flag therefore depends on what the builder returns when
     * they are unset.
     */
    MOTORSPORT(new SportTypeParamsImpl.Builder()
            .setId(31)
            .setName(Translate.get("TRANS_SPORT_MOTORSPORT"))
            .setMenuName(Translate.get("TRANS_MENU_MOTORSPORT"))
            .setMenuSubTitle(Translate.get("TRANS_PORTABLE_SPORT_MENU_ADDITIONAL_LABEL_MOTORSPORT"))
            .setLeagueStagesFragmentEnabled(true)
            .setParticipantPageEnabled(false)
            .setTournamentTemplateInfoProviderFactory(TournamentTemplateInfoProviderFactory.forStagesStatus)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_motorsport)
                    .setActionBarColor(R.color.actionbar_bg_motorsport)
                    .setNoDuelEventDetailLayout(R.layout.fragment_event_detail_header_cycling)
                    .build()
            )
            .setOddsTwpType(Types.BT_TWP_RACE)
            .build()),

    /**
     * Id 32. The duel params use a horizontal summary, standard header and BT_12 odds. The factory
     * below turns the noDuel params into a racing layout. The stage-racing list layout resolver
     * and a league header in My Teams are shared with MOTORACING.
     */
    AUTORACING(new SportTypeParamsImpl.Builder()
            .setId(32)
            .setName(Translate.get("TRANS_SPORT_MOTORSPORT_AUTO_RACING"))
            .setMenuName(Translate.get("TRANS_MENU_MOTORSPORT_AUTO_RACING"))
            .setEventListLeagueHeaderType(LeagueHeaderType.STANDARD)
            .setLeagueStagesFragmentEnabled(true)
            .setTournamentTemplateInfoProviderFactory(TournamentTemplateInfoProviderFactory.forStagesStatus)
            .setBookmakerParserType(BookmakerParserType.RACE)
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setEventDetailHeaderType(HeaderViewType.STANDARD)
            .setEventListLayoutResolver(new StageRacingEventListLayoutResolver())
            .setHasLeagueHeaderInMyTeams(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_motorsport)
                    .setActionBarColor(R.color.actionbar_bg_motorsport)
                    .setNoDuelEventDetailLayout(R.layout.fragment_event_detail_header_cycling)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_motorsport_layout)
                    .build()
            )
            .setParticipantPageInfoType(ParticipantPageInfoType.NAME_TEAM_NAME_RANK)
            .setOddsTwpType(Types.BT_12)
            .build(),
            new SportTypeParamsFactory() {
                @Override
                public SportTypeParams makeFrom(SportTypeParams params) {
                    // Builds the noDuel params from the duel ones. It replaces the summary, header
                    // and league header types with their RACING values, adds the racing sort key
                    // and tournament sharing, and switches odds to BT_TWP_RACE. MOTORACING's
                    // factory makes the same changes.
                    return new SportTypeParamsImpl.Builder(params)
                            .setEventDetailSummaryType(SportSummaryType.RACING)
                            .setEventDetailHeaderType(HeaderViewType.RACING)
                            .setEventListLeagueHeaderType(LeagueHeaderType.RACING)
                            .setSortKeyType(SortKeyType.SORT_TYPE_RACING_EVENT)
                            .setShareInfoResolverType(ShareInfoResolverType.TOURNAMENT)
                            .setOddsTwpType(Types.BT_TWP_RACE)
                            .build(params);
                }
            }
    ),

    /**
     * Id 33. Identical to AUTORACING except the noDuel event detail layout resource, which here is
     * the columns header instead of the cycling one.
     */
    MOTORACING(new SportTypeParamsImpl.Builder()
            .setId(33)
            .setName(Translate.get("TRANS_SPORT_MOTORSPORT_MOTO_RACING"))
            .setMenuName(Translate.get("TRANS_MENU_MOTORSPORT_MOTO_RACING"))
            .setEventListLeagueHeaderType(LeagueHeaderType.STANDARD)
            .setLeagueStagesFragmentEnabled(true)
            .setTournamentTemplateInfoProviderFactory(TournamentTemplateInfoProviderFactory.forStagesStatus)
            .setBookmakerParserType(BookmakerParserType.RACE)
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setEventDetailHeaderType(HeaderViewType.STANDARD)
            .setEventListLayoutResolver(new StageRacingEventListLayoutResolver())
            .setHasLeagueHeaderInMyTeams(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_motorsport)
                    .setActionBarColor(R.color.actionbar_bg_motorsport)
                    .setNoDuelEventDetailLayout(R.layout.fragment_event_detail_header_columns)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_motorsport_layout)
                    .build()
            )
            .setParticipantPageInfoType(ParticipantPageInfoType.NAME_TEAM_NAME_RANK)
            .setOddsTwpType(Types.BT_12)
            .build(),
            new SportTypeParamsFactory() {
                @Override
                public SportTypeParams makeFrom(SportTypeParams params) {
                    // Same overrides as the AUTORACING factory: racing summary, header and league
                    // header types, racing sort key, tournament sharing and BT_TWP_RACE odds
                    // applied on top of the duel params.
                    return new SportTypeParamsImpl.Builder(params)
                            .setEventDetailSummaryType(SportSummaryType.RACING)
                            .setEventDetailHeaderType(HeaderViewType.RACING)
                            .setEventListLeagueHeaderType(LeagueHeaderType.RACING)
                            .setSortKeyType(SortKeyType.SORT_TYPE_RACING_EVENT)
                            .setShareInfoResolverType(ShareInfoResolverType.TOURNAMENT)
                            .setOddsTwpType(Types.BT_TWP_RACE)
                            .build(params);
                }
            }
    ),

    /**
     * Id 35. Event detail is disabled and the all-matches link type is NONE. My Teams and
     * participant pages are off. The stage-count tournament info provider is used instead of stage
     * status. Loading swaps in league-only loaders, and the feed factories wrap the full-feed
     * my-game and event-list factories in league-scoped ones. Race stages carry a start time.
     */
    HORSE_RACING(new SportTypeParamsImpl.Builder()
            .setId(35)
            .setName(Translate.get("TRANS_SPORT_HORSE_RACING"))
            .setMenuName(Translate.get("TRANS_MENU_HORSE_RACING"))
            .setMyTeamsEnabled(false)
            .setParticipantPageEnabled(false)
            .setEventListLeagueHeaderType(LeagueHeaderType.HORSE_RACING)
            .setSortKeyType(SortKeyType.SORT_TYPE_RACING_EVENT)
            .setLeagueStagesFragmentEnabled(true)
            .setTournamentTemplateInfoProviderFactory(TournamentTemplateInfoProviderFactory.forStagesCount)
            .setBookmakerParserType(BookmakerParserType.RACE)
            .setShareInfoResolverType(ShareInfoResolverType.TOURNAMENT)
            .setRaceStageType(RaceStageType.WITH_START_TIME)
            .setEventDetailDisabled(true)
            .setAllMatchesLinkType(AllMatchesLinkType.NONE)
            .setLoaderFactoryResolver(new LoaderFactoryResolverImpl.Builder()
                    .setLeagueListLoaderFactory(new LeagueOnlyLoaderFactory())
                    .setLeagueStageLoaderFactory(new LeagueStageOnlyLoaderFactory())
                    .build()
            )
            .setFeedFactoryResolver(new FeedFactoryResolverImpl.Builder()
                    .setMyGameDownloadFeedFactory(new LeagueEventsMyGameFactory(new FullFeedMyGameFactory()))
                    .setLeagueListFeedFactory(new LeagueListFeedFactoryImpl())
                    .setEventListFeedFactory(new LeagueEventListFactoryImpl(new FullFeedEventListFactory()))
                    .build())
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_horse_racing)
                    .setActionBarColor(R.color.actionbar_bg_horse_racing)
                    .setNoDuelEventDetailLayout(R.layout.fragment_event_detail_header_cycling)
                    .build()
            )
            .setOddsTwpType(Types.BT_TWP_RACE)
            .build()
    ),

    /**
     * Id 37. Parent of the four winter disciplines below. It supplies a stage-list comparator for
     * event list fragment arguments, a menu subtitle and the country-name action bar title. Event
     * detail is disabled while participant pages stay enabled.
     */
    WINTERSPORTS(new SportTypeParamsImpl.Builder()
            .setId(37)
            .setEventListFragmentArgsComparator(new StageListFragmentArgumentsComparator())
            .setName(Translate.get("TRANS_SPORT_WINTER_SPORTS"))
            .setMenuName(Translate.get("TRANS_MENU_WINTER_SPORTS"))
            .setMenuSubTitle(Translate.get("TRANS_PORTABLE_SPORT_MENU_ADDITIONAL_LABEL_WINTER_SPORTS"))
            .setLeagueStagesFragmentEnabled(true)
            .setParticipantPageEnabled(true)
            .setTournamentTemplateInfoProviderFactory(TournamentTemplateInfoProviderFactory.forStagesStatus)
            .setEventDetailDisabled(true)
            .setHasEventStageNameInOverallStage(true)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_hockey)
                    .setActionBarColor(R.color.actionbar_bg_wintersports)
                    .setNoDuelEventDetailLayout(R.layout.fragment_event_detail_header_columns)
                    .build()
            )
            .setOddsTwpType(Types.BT_TWP_RACE)
            .setActionBarTitleResolver(ActionBarTitleResolver.COUNTRY_NAME)
            .build()),

    /**
     * Id 38. Duel params use a horizontal summary and standard header, the winter racing list
     * layout resolver, team member profiles, and a stage name in the overall stage. The three
     * other winter disciplines share this same block apart from names, ids and their factories.
     */
    SKI_JUMPING(new SportTypeParamsImpl.Builder()
            .setId(38)
            .setTeamMemberProfileEnabled(true)
            .setName(Translate.get("TRANS_SPORT_WINTER_SPORTS_SKI_JUMPING"))
            .setMenuName(Translate.get("TRANS_MENU_WINTER_SPORTS_SKI_JUMPING"))
            .setParticipantPageEnabled(true)
            .setEventListLeagueHeaderType(LeagueHeaderType.STANDARD)
            .setLeagueStagesFragmentEnabled(true)
            .setTournamentTemplateInfoProviderFactory(TournamentTemplateInfoProviderFactory.forStagesStatus)
            .setBookmakerParserType(BookmakerParserType.RACE)
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setEventDetailHeaderType(HeaderViewType.STANDARD)
            .setActionBarTitleResolver(ActionBarTitleResolver.COUNTRY_NAME)
            .setHasEventStageNameInOverallStage(true)
            .setEventListLayoutResolver(new WinterRacingEventListLayoutResolver())
            .setParticipantPageInfoType(ParticipantPageInfoType.NAME_RANK_AGE)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_hockey)
                    .setActionBarColor(R.color.actionbar_bg_wintersports)
                    .setNoDuelEventDetailLayout(R.layout.fragment_event_detail_header_columns)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_motorsport_layout)
                    .build()
            )
            .build(),
            new SportTypeParamsFactory() {
                @Override
                public SportTypeParams makeFrom(SportTypeParams params) {
                    // Adds ski jumping list and detail layouts to the noDuel params. The list type
                    // maps first round, second round, race and main stages to their own layouts,
                    // with a one-round default and a jumps-count default for national events. The
                    // detail type maps default and main stages to point layouts, with a national
                    // default that adds jump counts.
                    return new SportTypeParamsImpl.Builder(params)
                            .setSortKeyType(SortKeyType.SORT_TYPE_RACING_EVENT)
                            .setShareInfoResolverType(ShareInfoResolverType.TOURNAMENT)
                            .setEventListLayoutType(new EventListLayoutType()
                                            .setStageLayoutDefault(EventListLayoutType.LayoutType.SKI_JUMPING_ONE_ROUND)
                                            .setStageLayout(EventStage.FIRST_ROUND, EventListLayoutType.LayoutType.SKI_JUMPING_FIRST_ROUND)
                                            .setStageLayout(EventStage.SECOND_ROUND, EventListLayoutType.LayoutType.SKI_JUMPING_SECOND_ROUND)
                                            .setStageLayout(EventStage.RACE, EventListLayoutType.LayoutType.SKI_JUMPING_TWO_ROUND)
                                            .setStageLayout(EventStage.MAIN, EventListLayoutType.LayoutType.SKI_JUMPING_TWO_ROUND)
                                            .setStageLayoutDefaultNational(EventListLayoutType.LayoutType.SKI_JUMPING_JUMPS_COUNT)
                            )
                            .setEventDetailLayoutType(new EventDetailLayoutType()
                                            .setStageLayout(EventDetailLayoutType.StageType.STAGE_DEFAULT, EventDetailLayoutType.LayoutType.SKI_JUMPING_JUMP_POINTS)
                                            .setStageLayout(EventDetailLayoutType.StageType.STAGE_MAIN, EventDetailLayoutType.LayoutType.SKI_JUMPING_POINTS)
                                            .setStageLayoutNational(
                                                    EventDetailLayoutType.StageType.STAGE_DEFAULT,
                                                    EventDetailLayoutType.LayoutType.SKI_JUMPING_JUMPS_COUNT_POINTS
                                            )
                            )
                            .build(params);
                }
            }
    ),

    /**
     * Id 39. Same duel configuration as SKI_JUMPING. Only the factory below differs, by selecting
     * alpine skiing time-gap layouts.
     */
    ALPINE_SKIING(new SportTypeParamsImpl.Builder()
            .setId(39)
            .setTeamMemberProfileEnabled(true)
            .setName(Translate.get("TRANS_SPORT_WINTER_SPORTS_ALPINE_SKIING"))
            .setMenuName(Translate.get("TRANS_MENU_WINTER_SPORTS_ALPINE_SKIING"))
            .setParticipantPageEnabled(true)
            .setEventListLeagueHeaderType(LeagueHeaderType.STANDARD)
            .setLeagueStagesFragmentEnabled(true)
            .setTournamentTemplateInfoProviderFactory(TournamentTemplateInfoProviderFactory.forStagesStatus)
            .setBookmakerParserType(BookmakerParserType.RACE)
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setEventDetailHeaderType(HeaderViewType.STANDARD)
            .setActionBarTitleResolver(ActionBarTitleResolver.COUNTRY_NAME)
            .setHasEventStageNameInOverallStage(true)
            .setEventListLayoutResolver(new WinterRacingEventListLayoutResolver())
            .setParticipantPageInfoType(ParticipantPageInfoType.NAME_RANK_AGE)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_hockey)
                    .setActionBarColor(R.color.actionbar_bg_wintersports)
                    .setNoDuelEventDetailLayout(R.layout.fragment_event_detail_header_columns)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_motorsport_layout)
                    .build()
            )
            .build(),
            new SportTypeParamsFactory() {
                @Override
                public SportTypeParams makeFrom(SportTypeParams params) {
                    // Every mapped list stage and the default use the time-gap layout except MAIN,
                    // which gets the time-gap-with-time variant. Detail uses one time-gap layout
                    // for both default and main. No national layouts are set, unlike ski jumping.
                    return new SportTypeParamsImpl.Builder(params)
                            .setSortKeyType(SortKeyType.SORT_TYPE_RACING_EVENT)
                            .setShareInfoResolverType(ShareInfoResolverType.TOURNAMENT)
                            .setEventListLayoutType(new EventListLayoutType()
                                            .setStageLayoutDefault(EventListLayoutType.LayoutType.ALPINESKIING_TIMEGAP)
                                            .setStageLayout(EventStage.FIRST_ROUND, EventListLayoutType.LayoutType.ALPINESKIING_TIMEGAP)
                                            .setStageLayout(EventStage.SECOND_ROUND, EventListLayoutType.LayoutType.ALPINESKIING_TIMEGAP)
                                            .setStageLayout(EventStage.RACE, EventListLayoutType.LayoutType.ALPINESKIING_TIMEGAP)
                                            .setStageLayout(EventStage.MAIN, EventListLayoutType.LayoutType.ALPINESKIING_TIMEGAPTIME)
                            )
                            .setEventDetailLayoutType(new EventDetailLayoutType()
                                            .setStageLayout(EventDetailLayoutType.StageType.STAGE_DEFAULT, EventDetailLayoutType.LayoutType.ALPINESKIING_TIME_GAP)
                                            .setStageLayout(EventDetailLayoutType.StageType.STAGE_MAIN, EventDetailLayoutType.LayoutType.ALPINESKIING_TIME_GAP)
                            )
                            .build(params);
                }
            }
    ),

    /**
     * Id 40. Same duel configuration as the other winter disciplines. The factory supplies
     * cross-country layouts.
     */
    CROSS_COUNTRY(new SportTypeParamsImpl.Builder()
            .setId(40)
            .setTeamMemberProfileEnabled(true)
            .setName(Translate.get("TRANS_SPORT_WINTER_SPORTS_CROSS_COUNTRY"))
            .setMenuName(Translate.get("TRANS_MENU_WINTER_SPORTS_CROSS_COUNTRY"))
            .setParticipantPageEnabled(true)
            .setEventListLeagueHeaderType(LeagueHeaderType.STANDARD)
            .setLeagueStagesFragmentEnabled(true)
            .setTournamentTemplateInfoProviderFactory(TournamentTemplateInfoProviderFactory.forStagesStatus)
            .setBookmakerParserType(BookmakerParserType.RACE)
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setEventDetailHeaderType(HeaderViewType.STANDARD)
            .setActionBarTitleResolver(ActionBarTitleResolver.COUNTRY_NAME)
            .setHasEventStageNameInOverallStage(true)
            .setEventListLayoutResolver(new WinterRacingEventListLayoutResolver())
            .setParticipantPageInfoType(ParticipantPageInfoType.NAME_RANK_AGE)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_hockey)
                    .setActionBarColor(R.color.actionbar_bg_wintersports)
                    .setNoDuelEventDetailLayout(R.layout.fragment_event_detail_header_columns)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_motorsport_layout)
                    .build()
            )
            .build(),
            new SportTypeParamsFactory() {
                @Override
                public SportTypeParams makeFrom(SportTypeParams params) {
                    // Only RACE and MAIN are mapped explicitly, both to the same layout as the
                    // default. Any other stage therefore shows the cross-country time-gap layout
                    // through the default.
                    return new SportTypeParamsImpl.Builder(params)
                            .setSortKeyType(SortKeyType.SORT_TYPE_RACING_EVENT)
                            .setShareInfoResolverType(ShareInfoResolverType.TOURNAMENT)
                            .setEventListLayoutType(new EventListLayoutType()
                                            .setStageLayoutDefault(EventListLayoutType.LayoutType.CROSSCOUNTRY_TIMEGAP)
                                            .setStageLayout(EventStage.RACE, EventListLayoutType.LayoutType.CROSSCOUNTRY_TIMEGAP)
                                            .setStageLayout(EventStage.MAIN, EventListLayoutType.LayoutType.CROSSCOUNTRY_TIMEGAP)
                            )
                            .setEventDetailLayoutType(new EventDetailLayoutType()
                                            .setStageLayout(EventDetailLayoutType.StageType.STAGE_DEFAULT, EventDetailLayoutType.LayoutType.CROSSCOUNTRY_TIME_GAP)
                                            .setStageLayout(EventDetailLayoutType.StageType.STAGE_MAIN, EventDetailLayoutType.LayoutType.CROSSCOUNTRY_TIME_GAP)
                            )
                            .build(params);
                }
            }
    ),

    /**
     * Id 41. Same duel configuration as the other winter disciplines. The factory supplies
     * biathlon layouts that include shooting results.
     */
    BIATHLON(new SportTypeParamsImpl.Builder()
            .setId(41)
            .setTeamMemberProfileEnabled(true)
            .setName(Translate.get("TRANS_SPORT_WINTER_SPORTS_BIATHLON"))
            .setMenuName(Translate.get("TRANS_MENU_WINTER_SPORTS_BIATHLON"))
            .setParticipantPageEnabled(true)
            .setEventListLeagueHeaderType(LeagueHeaderType.STANDARD)
            .setLeagueStagesFragmentEnabled(true)
            .setTournamentTemplateInfoProviderFactory(TournamentTemplateInfoProviderFactory.forStagesStatus)
            .setBookmakerParserType(BookmakerParserType.RACE)
            .setEventDetailSummaryType(SportSummaryType.HORIZONTAL)
            .setEventDetailHeaderType(HeaderViewType.STANDARD)
            .setActionBarTitleResolver(ActionBarTitleResolver.COUNTRY_NAME)
            .setHasEventStageNameInOverallStage(true)
            .setEventListLayoutResolver(new WinterRacingEventListLayoutResolver())
            .setParticipantPageInfoType(ParticipantPageInfoType.NAME_RANK_AGE)
            .setResourceSet(new ResourceSet.Builder()
                    .setActionBarImage(R.drawable.actionbar_bg_hockey)
                    .setActionBarColor(R.color.actionbar_bg_wintersports)
                    .setNoDuelEventDetailLayout(R.layout.fragment_event_detail_header_columns)
                    .setEventDetailSummaryLayout(R.layout.fragment_event_detail_tab_summary_horizontal_sport_motorsport_layout)
                    .build()
            )
            .build(),
            new SportTypeParamsFactory() {
                @Override
                public SportTypeParams makeFrom(SportTypeParams params) {
                    // Maps the default, RACE and MAIN list stages to the shooting time-gap layout
                    // and both detail stage types to the shooting time-gap detail layout,
                    // mirroring the cross-country factory's structure.
                    return new SportTypeParamsImpl.Builder(params)
                            .setSortKeyType(SortKeyType.SORT_TYPE_RACING_EVENT)
                            .setShareInfoResolverType(ShareInfoResolverType.TOURNAMENT)
                            .setEventListLayoutType(new EventListLayoutType()
                                            .setStageLayoutDefault(EventListLayoutType.LayoutType.BIATHLON_SHOOTING_TIMEGAP)
                                            .setStageLayout(EventStage.RACE, EventListLayoutType.LayoutType.BIATHLON_SHOOTING_TIMEGAP)
                                            .setStageLayout(EventStage.MAIN, EventListLayoutType.LayoutType.BIATHLON_SHOOTING_TIMEGAP)
                            )
                            .setEventDetailLayoutType(new EventDetailLayoutType()
                                            .setStageLayout(EventDetailLayoutType.StageType.STAGE_DEFAULT, EventDetailLayoutType.LayoutType.BIATHLON_SHOOTING_TIME_GAP)
                                            .setStageLayout(EventDetailLayoutType.StageType.STAGE_MAIN, EventDetailLayoutType.LayoutType.BIATHLON_SHOOTING_TIME_GAP)
                            )
                            .build(params);
                }
            }
    );


    /**
     * Params used for non-duel events. This is the same object as sportTypeParams unless a factory
     * was passed to the constructor.
     */
    private final SportTypeParams noDuelSportTypeParams;
    /**
     * Params the constant was declared with. The copied fields below are read from this object,
     * not from the noDuel one.
     */
    private final SportTypeParams sportTypeParams;
    /**
     * Numeric sport id used by getById. Ids are not contiguous and do not follow declaration
     * order.
     */
    private final int id;
    /**
     * Fetched through Translate.get while the enum class initializes, so the value is fixed for
     * the constant's lifetime.
     */
    private final String name;
    private final String menuName;
    private final String menuSubTitle;
    /**
     * Copied from the duel params in the constructor; no shown code assigns it afterwards.
     */
    private LeagueHeaderType eventListLeagueHeaderType;
    private final BookmakerParserType bookmakerParserType;
    private final SportSummaryType eventDetailSummaryType;
    private final HeaderViewType eventDetailHeaderViewType;
    /**
     * Derived once in the constructor from the summary type instead of being read from params.
     */
    private final boolean isEventSummaryUpdatedFromEventList;
    private final boolean myTeamsEnabled;
    private final boolean hasMatchHistorySubMenu;
    private final boolean participantPageEnabled;
    private final boolean leagueStagesFragmentEnabled;
    private final ResourceSet resourceSet;
    private final ActionBarConfig actionBarConfig;
    /**
     * Starts empty and is filled only by the static block through addChild, for MOTORSPORT and
     * WINTERSPORTS.
     */
    private Set<SportType> childSportTypes;
    /**
     * A separate Bookmaker is created for each constant when the enum class initializes, and
     * getMainBookmaker returns that same instance on every call.
     */
    private Bookmaker mainBookmaker = new Bookmaker();
    private SportDependencyResolverImpl dependencyResolver;
    /**
     * Caches at most two StageTimeConfig entries, one per value of the override flag, guarded by
     * stageTimeLock.
     */
    private HashMap<Boolean, StageTimeConfig> stageTimesHolder = new HashMap<Boolean, StageTimeConfig>();
    private LayoutHelperImpl layoutHelperImpl;
    /**
     * Each lazily created helper has its own lock object, so creating one helper does not wait on
     * the creation of another.
     */
    private final Object layoutHelperLock = new Object();
    private final Object stageTimeLock = new Object();
    private Translates translates;
    private final Object translatesLock = new Object();
    private EventDetailSummaryViewFactory eventDetailSummaryViewFactory;
    private final Object eventDetailSummaryViewFactoryLock = new Object();
    /**
     * Set only by addChild on the parent; stays null for sports that are not children.
     */
    private SportType parentSportType;
    private final boolean eventDetailDisabled;
    private final boolean participantLogoInEventListEnabled;
    private final boolean hasSmallTextScoreCell;

    /**
     * Passes a null factory, which makes the noDuel params the same object as the normal params.
     */
    SportType(SportTypeParams sportTypeParams) {
        this(sportTypeParams, null);
    }

    /**
     * Creates a sport type whose noDuel params are derived from the normal params by the given factory.
     *
     * @param sportTypeParams sport params of normal type
     * @param noDuelParams    factory of the noDuel params, or null to use the normal params
     */
    SportType(
            SportTypeParams sportTypeParams,
            SportTypeParamsFactory noDuelParams) {
        // With a factory, the noDuel params are built once, here during class initialization, and
        // kept for the constant's lifetime.
        if (noDuelParams != null) {
            this.noDuelSportTypeParams = noDuelParams.makeFrom(sportTypeParams);
        } else {
            this.noDuelSportTypeParams = sportTypeParams;
        }
        this.sportTypeParams = sportTypeParams;
        // Each of these values is copied from the duel params only, so noDuel overrides such as
        // summary or header type never reach these fields.
        this.id = sportTypeParams.getId();
        this.name = sportTypeParams.getName();
        this.menuName = sportTypeParams.getMenuName();
        this.menuSubTitle = sportTypeParams.getMenuSubTitle();
        this.eventListLeagueHeaderType = sportTypeParams.getEventListLeagueHeaderType();
        this.bookmakerParserType = sportTypeParams.getBookmakerParserType();
        this.eventDetailSummaryType = sportTypeParams.getEventDetailSummaryType();
        this.eventDetailHeaderViewType = sportTypeParams.getEventDetailHeaderViewType();
        // True only for the HORIZONTAL, GOLF and RACING summary types. For example TENNIS
        // (HORIZONTAL) gets true and SOCCER (VERTICAL) gets false. Any other value, including
        // null, gives false.
        this.isEventSummaryUpdatedFromEventList = eventDetailSummaryType == SportSummaryType.HORIZONTAL
                || eventDetailSummaryType == SportSummaryType.GOLF || eventDetailSummaryType == SportSummaryType.RACING;
        this.myTeamsEnabled = sportTypeParams.isMyTeamsEnabled();
        this.hasMatchHistorySubMenu = sportTypeParams.isHasMatchHistorySubMenu();
        this.participantPageEnabled = sportTypeParams.isParticipantPageEnabled();
        this.leagueStagesFragmentEnabled = sportTypeParams.isLeagueStagesFragmentEnabled();
        this.resourceSet = sportTypeParams.getResourceSet();
        // The action bar config wraps the resource set once, so getActionBarConfig returns the
        // same object on every call.
        this.actionBarConfig = new SportActionBarConfig(resourceSet);
        this.childSportTypes = new HashSet<SportType>();
        this.eventDetailDisabled = sportTypeParams.isEventDetailDisabled();
        this.participantLogoInEventListEnabled = sportTypeParams.isParticipantLogoInEventListEnabled();
        this.hasSmallTextScoreCell = sportTypeParams.hasSmallTextScoreCell();
    }

    /**
     * Sets both directions of the link, the child's parent reference and the parent's child set,
     * so getParentSport and getChildrenSportTypes stay consistent.
     */
    private void addChild(SportType sportType) {
        sportType.parentSportType = this;
        childSportTypes.add(sportType);
    }

    static {
        // These calls sit in the static block because every enum constant is constructed before it
        // runs. After it finishes, isParentSportType is true only for MOTORSPORT and WINTERSPORTS.
        MOTORSPORT.addChild(AUTORACING);
        MOTORSPORT.addChild(MOTORACING);

        WINTERSPORTS.addChild(SKI_JUMPING);
        WINTERSPORTS.addChild(ALPINE_SKIING);
        WINTERSPORTS.addChild(CROSS_COUNTRY);
        WINTERSPORTS.addChild(BIATHLON);
    }

    /**
     * @return main bookmaker
     */
    public Bookmaker getMainBookmaker() {
        return mainBookmaker;
    }

    /**
     * Exposes the flag computed in the constructor from the duel params' summary type.
     */
    public boolean isEventSummaryUpdatedFromEventList() {
        return this.isEventSummaryUpdatedFromEventList;
    }

    /**
     * Returns the translation for the given id after replacing the [sport] placeholder with this
     * sport's menu name. The TranslatesImpl is created on the first call under translatesLock. For
     * example, a translation of "All [sport] matches" for TENNIS becomes "All " plus TENNIS's menu
     * name plus " matches".
     */
    public String getTrans(int id) {
        synchronized (translatesLock) {
            if (translates == null) {
                translates = new TranslatesImpl(this);
            }
        }
        String tmp = translates.get(id);
        // The regex check lets strings without the placeholder skip the replace call. When it
        // matches, String.replace substitutes every occurrence of [sport], not just the first.
        if (tmp.matches("^.*\\[sport\\].*$")) {
            tmp = tmp.replace("[sport]", this.menuName);
        }
        return tmp;
    }

    public boolean myTeamsEnabled() {
        return myTeamsEnabled;
    }

    public boolean participantPageEnabled() {
        return participantPageEnabled;
    }

    /**
     * Decided by constant identity rather than by params. Only MMA, BOXING and GOLF return true;
     * AUSSIE_RULES, which also has a custom formatter, returns false.
     */
    public boolean hasSingleRowScore() {
        return this == MMA || this == BOXING || this == GOLF;
    }

    /**
     * Delegates to EventStageNames with this sport, so stage names can differ per sport.
     */
    public String eventStageGetName(EventStage eventStage) {
        return EventStageNames.getName(this, eventStage);
    }

    /**
     * Event-list variant of the stage name lookup, also delegated to EventStageNames with this
     * sport.
     */
    public String eventStageGetNameEventList(EventStage eventStage) {
        return EventStageNames.getNameEventList(this, eventStage);
    }

    /**
     * Returns helper to sport.
     * <p>Note: Same call return same instance</p>
     *
     * @return Helper for sport
     */
    public LayoutHelper getLayoutHelper() {
        // The helper is created on the first call under layoutHelperLock, then the same
        // LayoutHelperImpl is returned on later calls.
        synchronized (layoutHelperLock) {
            if (layoutHelperImpl == null) {
                layoutHelperImpl = new LayoutHelperImpl(this);
            }
        }
        return layoutHelperImpl;
    }

    /**
     * Computes the config for each override value once, through StageTimesImpl.getBySport, and
     * caches it. For example, the first getStageTime(true) builds and stores the true entry, and a
     * later getStageTime(true) returns that stored object, while getStageTime(false) builds its
     * own entry.
     */
    public StageTimeConfig getStageTime(boolean override) {
        synchronized (stageTimeLock) {
            if (!stageTimesHolder.containsKey(override)) {
                stageTimesHolder.put(override, StageTimesImpl.getBySport(this, override));
            }
        }
        return stageTimesHolder.get(override);
    }

    /**
     * @param id required sport id
     * @return sport type or null
     */
    public static SportType getById(int id) {
        // Linear scan of values() in declaration order, returning the first constant with a
        // matching id. Ids with no constant, such as 20 or 27, yield null, so callers must handle
        // a null result.
        for (SportType sportType : SportType.values()) {
            if (sportType.id == id) {
                return sportType;
            }
        }
        return null;
    }

    /**
     * True only for constants that received children in the static block. For example, MOTORSPORT
     * returns true and SOCCER returns false.
     */
    public boolean isParentSportType() {
        return !childSportTypes.isEmpty();
    }

    /**
     * Returns the enum's own set rather than a copy, so anything added or removed through it
     * changes what isParentSportType reports.
     */
    public Set<SportType> getChildrenSportTypes() {
        return childSportTypes;
    }

    /**
     * Created once under its own lock on the first call and reused on every later call for this
     * sport.
     */
    public EventDetailSummaryViewFactory getEventDetailSummaryViewFactory() {
        synchronized (eventDetailSummaryViewFactoryLock) {
            if (eventDetailSummaryViewFactory == null) {
                eventDetailSummaryViewFactory = new EventDetailSummaryViewFactoryImpl(this);
            }
        }
        return eventDetailSummaryViewFactory;
    }

    public String getName() {
        return name;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getId() {
        return id;
    }

    public ActionBarConfig getActionBarConfig() {
        return actionBarConfig;
    }

    public boolean hasMatchHistorySubMenu() {
        return hasMatchHistorySubMenu;
    }

    public boolean isLeagueStagesFragmentEnabled() {
        return leagueStagesFragmentEnabled;
    }

    public ResourceSet getResourceSet() {
        return resourceSet;
    }

    public SportTypeParams getParams() {
        return sportTypeParams;
    }

    /**
     * For the 32 constants without a factory, this returns the same object as getParams.
     */
    public SportTypeParams getNoDuelParams() {
        return noDuelSportTypeParams;
    }

    /**
     * Null unless this constant was passed to addChild, which happens only for the four winter
     * disciplines and the two motorsport disciplines.
     */
    public SportType getParentSport() {
        return parentSportType;
    }

    public String getMenuSubTitle() {
        return menuSubTitle;
    }

    public boolean isEventDetailDisabled() {
        return eventDetailDisabled;
    }

    public boolean isParticipantLogoInEventListEnabled() {
        return participantLogoInEventListEnabled;
    }

    public boolean hasSmallTextScoreCell() {
        return hasSmallTextScoreCell;
    }
}
