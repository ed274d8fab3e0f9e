/*
 * Maps each app setting to the resolver that reads its value, so callers ask a Keys constant for
 * its current ConfigValueResolver instead of reading resources or preferences directly. The
 * constructor chosen by each constant's arguments builds the resolver chain: a resource only, web
 * config with a resource fallback, either of those gated by a parent key, or a ready-made
 * resolver. Both resolver fields start out as the same object. OldStaticConfig can later swap the
 * current one and restore the default.
 */
package eu.ralravik.RalraVik_cz.config;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.config.core.ConfigValueResolver;
import eu.ralravik.RalraVik_cz.config.core.ConfigValueResolverWrapper;
import eu.ralravik.RalraVik_cz.config.core.DependOnParentConfigResolver;
import eu.ralravik.RalraVik_cz.config.core.EmptyConfigValueResolver;
import eu.ralravik.RalraVik_cz.config.core.ResourceConfigValueResolver;
import eu.ralravik.RalraVik_cz.config.core.WebConfigValueResolver;
import eu.ralravik.RalraVik_cz.config.firebase.RemoteConfigValueResolver;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigEntity.ConfigTypes;
import eu.ralravik.RalraVik_cz.utils.debug.mode.DebugModeHolder;
import eu.ralravik.javalib.utils.debug.mode.DebugOverrideRunner;

/**
 * Loading this enum runs every constructor, and the web-backed ones read SharedPreferences through
 * App.getContext(), so the app context must exist before any Keys constant is first touched.
 */
public enum Keys {
    /**
     * A constant given only a resource id rereads that resource on each access, because
     * ResourceConfigValueResolver keeps just the id.
     */
    APP_NAME(R.string.app_name)
    , DEFAULT_APP_LOCALE(R.string.config_default_app_locale)
    , DEFAULT_APP_LOCALE_TTS(R.string.config_default_app_locale_tts)

    , LANGUAGE(R.string.config_language)
    , LANGUAGE_ID(R.integer.config_languageId)
    , APP_GIT_VERSION(R.string.config_appGitVersion)
    , DATA_DOMAIN_FALLBACK(R.string.data_domain_fallback)
    , DATA_DOMAIN(R.string.config_data_domain)
    // feeds are requested as DATA_URL + feed name, so the value ends with "/"
    , DATA_URL(R.string.config_data_url)
    , SEARCH_URL(R.string.config_search_url)
    , PUSH_URL(R.string.config_push_url)
    , LINK_IMAGE(R.string.config_link_image)
    , COTACT_URL(R.string.config_contact_url)
    , TERMS_AND_CONDITIONS_URL(R.string.config_terms_and_conditions_url)
    , CALENDAR_RANGE(R.string.config_calendarRange)
    , PROJECT_TYPE(R.string.config_projectType)
    , PROJECT_NAME(R.string.config_projectName)
    , PROJECT_ID(R.string.config_projectId)
    , PARENT_PROJECT_ID(R.string.config_parentProjectId)
    , LSID_PARENT_PROJECT_ID(R.string.config_lsidParentProjectId)
    , BANNER_AD_UNIT_ID_MOPUB_LEAGUES(R.string.config_banner_ad_unit_mopub_main_id)
    , BANNER_AD_UNIT_ID_MOPUB_MATCHES(R.string.config_banner_ad_unit_mopub_match_id)
    , BANNER_AD_UNIT_ID_MOPUB_DETAIL(R.string.config_banner_ad_unit_mopub_detail_id)
    , FEED_SIGN(R.string.config_feedSign)
    , ODDS_ENABLE(R.string.config_odds_enable, ConfigTypes.ODDS_ENABLE)
    , ODDS_FORMAT(R.string.config_oddsFormat)
    , ODDS_FORMATS(R.string.config_oddsFormats)
    , UPDATE_INTERVAL(R.string.config_updaterInterval)
    , STORAGE_DIRECTORY(R.string.config_storageDirectory)
    , STORAGE_DIRECTORY_IMAGE(R.string.config_storageDirectoryImage)
    , STORAGE_DIRECTORY_CUSTOM_APK(R.string.config_storageDirectoryCustomApk)
    , MIDNIGHT_REFRESH_INTERVAL(R.string.config_midnight_refresh_interval)
    , MY_TEAMS_UPCOMING_DAYS_OFFSET(R.string.config_myTeamsUpcomingDaysOffset)
    , MY_TEAMS_ENABLED(R.string.config_myTeamsEnabled)
    , USE_SEPARATE_MYGAMES_MYTEAMS_MENU(R.string.config_use_separate_myteams_mygames_menu)
    , MIN_API_LEVEL_TO_USE_SLIDING_MENU(R.string.config_min_api_level_to_use_sliding_menu)

    , EVENT_DETAIL_UPDATER_PRELOAD_FEEDS(R.string.config_event_detail_updater_preload_feeds)
    , EVENT_DETAIL_UPDATER_PRELOAD_STANDINGS(R.string.config_event_detail_updater_preload_standings)

    // networking
	, REQUEST_TIMEOUT_CONNECTION(R.integer.config_request_timeout_connection)
	, REQUEST_TIMEOUT_SOCKET(R.integer.config_request_timeout_socket)

    // odds
    , DETAIL_ODDS_COMPARISON_ENABLE(ODDS_ENABLE,
            R.string.config_detail_odds_comparison_enable,
            ConfigTypes.DETAIL_ODDS_COMPARISON_ENABLE)
    , DETAIL_ODDS_AFFILIATE_ENABLE(ODDS_ENABLE,
            R.string.config_detail_odds_affiliate_enable,
            ConfigTypes.DETAIL_ODDS_AFFILIATE_ENABLE)
    , DETAIL_ODDS_BETSLIP_ENABLE(ODDS_ENABLE,
            R.string.config_detail_odds_betslip_enable,
            ConfigTypes.DETAIL_ODDS_BETSLIP_ENABLE)
    , DETAIL_ODDS_ENABLE(ODDS_ENABLE,
            R.string.config_detail_odds_enable,
            ConfigTypes.DETAIL_ODDS_ENABLE)
    , DETAIL_ODDS_LIVE_ENABLE(ODDS_ENABLE,
            R.string.config_detail_odds_live_enable,
            ConfigTypes.DETAIL_ODDS_LIVE_ENABLE)
    , DETAIL_ODDS_LIVE_BET_BUTTON_ENABLE(ODDS_ENABLE,
            R.string.config_detail_odds_live_bet_button_enable,
            ConfigTypes.DETAIL_ODDS_LIVE_BET_BUTTON_ENABLE)
	, DETAIL_BROADCASTING_ENABLE(
		R.string.config_detail_broadcasting_enable,
	    ConfigTypes.DETAIL_BROADCASTING_ENABLE)
    , DETAIL_BROADCASTING_BOOKMAKERS_DISABLE(
        // disable bookmakers in BC name
        R.string.config_detail_broadcasting_bookmakers_disable,
        ConfigTypes.DETAIL_BROADCASTING_BOOKMAKERS_DISABLE
        )
    , SPLIT_INCHES_MIN(R.string.config_split_inches_min, ConfigTypes.SPLIT_INCHES_MIN)
    , DETAIL_HIGHLIGHTS_ENABLE(R.string.config_detail_highlights_enable, ConfigTypes.DETAIL_HIGHLIGHTS_ENABLE)

    // participant images in the event detail header, as dimensions like "40dp"
    , EVENT_DETAIL_PARTICIPANT_IMAGE_SMALLER_SIZE(R.string.config_event_detail_participant_image_smaller_size)
    , EVENT_DETAIL_PARTICIPANT_IMAGE_SMALLER_SIZE_PADDING(R.string.config_event_detail_participant_image_smaller_size_padding)
    , EVENT_DETAIL_PARTICIPANT_IMAGE_DIVIDER(R.string.config_event_detail_participant_image_divider)

	// analytics
    , ANALYTICS_FIREBASE_STATE(R.string.config_analytics_firebase_state, ConfigTypes.ANALYTICS_FIREBASE_STATE)
    , GA_CODE(R.string.config_ga_code)

    // miscellaneous

    , PUSH_NOTIFICATION_TYPES(R.string.config_push_notification_types)
	, SEARCH_MIN_QUERY_LENGTH(R.integer.config_search_min_query_length)
    , ODDS_IN_EVENT_LIST_ENABLE(ODDS_ENABLE, R.string.config_odds_in_event_list_enable)

    , FACEBOOK_APP_ID(R.string.config_social_facebook_app_id)
    , GOOGLE_CLIENT_ID(R.string.config_social_google_client_id)
    , TWITTER_KEY(R.string.config_social_twitter_key)
    , TWITTER_SECRET_KEY(R.string.config_social_twitter_secret_key)

    //User profile
    , LSID_NAMESPACE(R.string.config_lsid_namespace)
    , LSID_URL(R.string.config_lsid_url)

    // Participant page
    , PARTICIPANT_PAGE_ENABLED(R.string.config_participant_page_enabled)

    , USE_DEBUG_ELEMENTS(R.string.config_use_debug_elements)

    // Use player images
    , PARTICIPANT_LOGO_ENABLED(R.string.config_participant_logo_enabled, ConfigTypes.PARTICIPANT_LOGO_ENABLED)

    // Registration enabled
    , REGISTRATION_ENABLED(R.string.config_registration_enabled)

    // Enabled betting types
    , SPORT_BETTING_TYPES(R.string.config_betting_types)

    , GEO_IP(new ConfigValueResolverWrapper(
                new RemoteConfigValueResolver("GEO_IP"),
                new ConfigValueResolverWrapper.ConfigValueResolverProxy() {
                    // Created once, when the enum initialises this constant, and kept for every
                    // later read of GEO_IP.
                    private DebugOverrideRunner debugOverrideRunner = new DebugOverrideRunner(DebugModeHolder.getInstance());

                    @Override
                    public String getString(String value) {
                        // Only string reads pass through the debug override; boolean, int, list
                        // and map reads return the remote value unchanged through the proxy's
                        // pass-through defaults.
                        return debugOverrideRunner.overrideGeoIp(value);
                    }
                }
        )
    )

    // Gamble responsibly text
    , DETAIL_SUMMARY_GAMBLING_TEXT_ENABLED(R.string.config_gamble_responsibly_in_summary_enable,
            ConfigTypes.DETAIL_SUMMARY_GAMBLING_TEXT_ENABLED)

    // Disable images in summary und comparison tab
    , DETAIL_ODDS_SUMMARY_IMAGES_DISABLED(R.string.config_detail_odds_summary_images_disabled,
            ConfigTypes.DETAIL_ODDS_SUMMARY_IMAGES_DISABLED)

    , DETAIL_ODDS_COMPARISON_IMAGES_DISABLED(R.string.config_detail_odds_comparison_images_disabled,
    ConfigTypes.DETAIL_ODDS_COMPARISON_IMAGES_DISABLED)

    // Odds summary clicking redirect to odds comparison
    , DETAIL_ODDS_SUMMARY_REDIRECT_TO_ODDS_TAB(R.string.config_detail_odds_redirecting_to_odds_comparison,
            ConfigTypes.DETAIL_ODDS_SUMMARY_REDIRECT_TO_ODDS)

    // Floating window
    , FLOATING_WINDOW_ENABLED(R.string.config_floating_window_enabled, ConfigTypes.FLOATING_WINDOW_ENABLED)

    // Dialog remote
    , DIALOG_REMOTE(new WebConfigValueResolver("DIALOG_REMOTE", new EmptyConfigValueResolver(), ConfigTypes.DIALOG_REMOTE))

    , AB_TEST_MG_BUTTON_CHOOSE_MATCH(
            new RemoteConfigValueResolver("ANDROID_MG_BUTTON_CHOOSE_MATCH"))

    , AB_TEST_MT_BUTTON_CHOOSE_TEAM(
            new RemoteConfigValueResolver("ANDROID_MT_BUTTON_CHOOSE_TEAM"))
    ;

    /**
     * This is the resolver every read goes through. OldStaticConfig.setInt replaces it with a
     * local override and setDefault puts the default back, so its value can differ from the
     * default.
     */
    private ConfigValueResolver configValueResolver;
    /**
     * Fixed at construction, so the original source can always be restored and read through
     * OldStaticConfig.getDefaultInt, even while an override is active.
     */
    private final ConfigValueResolver defaultConfigValueResolver;


    Keys(int r) {
        this.defaultConfigValueResolver = this.configValueResolver = new ResourceConfigValueResolver(r);
    }

    public ConfigValueResolver getConfigValueResolver() {
        return configValueResolver;
    }

    public ConfigValueResolver getDefaultConfigValueResolver() {
        return defaultConfigValueResolver;
    }

    /**
     * Fires no change notification by itself; OldStaticConfig.setInt notifies listeners after it
     * calls this.
     */
    public void setConfigValueResolver(ConfigValueResolver configValueResolver) {
        this.configValueResolver = configValueResolver;
    }

    /**
     * Web-backed key with a resource fallback. this.name() becomes the configKeyName, and a web
     * update uses that name to find this constant again through Keys.valueOf, so renaming a
     * constant keeps the link intact.
     */
    Keys(int r, ConfigTypes configType) {
        this.defaultConfigValueResolver = this.configValueResolver = new WebConfigValueResolver(this.name(), new ResourceConfigValueResolver(r), configType);
    }

    /**
     * Web-backed boolean gated by a parent key. For example, ODDS_ENABLE false makes
     * DETAIL_ODDS_ENABLE false whatever the web says. Java forbids forward references in enum
     * constant arguments, so the parent must be declared above its dependents.
     */
    Keys(Keys depends, int r, ConfigTypes configType) {
        this.defaultConfigValueResolver = this.configValueResolver = new DependOnParentConfigResolver(
                depends,
                new WebConfigValueResolver(
                        this.name(), new ResourceConfigValueResolver(r), configType)
        );
    }

    /**
     * Uses the given resolver as it stands, as GEO_IP, DIALOG_REMOTE and the AB_TEST constants do.
     */
    Keys(ConfigValueResolver configValueResolver) {
        this.defaultConfigValueResolver = this.configValueResolver = configValueResolver;
    }

    /**
     * Gates a resource-only boolean on a parent, as for ODDS_IN_EVENT_LIST_ENABLE; only getBool
     * works through this chain.
     */
    Keys(Keys depends, int r) {
        this.defaultConfigValueResolver = this.configValueResolver = new DependOnParentConfigResolver(depends, new ResourceConfigValueResolver(r));
    }

}
