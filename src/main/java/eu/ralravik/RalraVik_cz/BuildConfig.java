package eu.ralravik.RalraVik_cz;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "eu.ralravik.Soccer24";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Soccer24SingleSportGooglePlayProd";
  public static final int VERSION_CODE = 78;
  public static final String VERSION_NAME = "2.18.0";
  // Fields from product flavor: Soccer24SingleSportGooglePlayProd
  public static final String FLAVOR_appFlavor = "Soccer24";
  public static final String FLAVOR_appBuildType = "Prod";
  public static final String FLAVOR_flavorType = "SingleSport";
  public static final String FLAVOR_storeType = "GooglePlay";
  // Fields from build type: release
  public static final int PROJECT_ID = 12649;
  public static final String APP_NAME_INTERNAL_SUFFIX = "";
  public static final boolean ENABLE_APP_RATE = true;
  public static final boolean ENABLE_MY_TEAMS = true;
  public static final boolean USE_CRASHLYTICS = true;
}
