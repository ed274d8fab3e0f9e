package eu.ralravik.RalraVik_cz.view;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.javalib.utils.NumberUtils;

/**
 * General advert zone available in application.
 */
public enum AdvertZoneType {

    /**
     * Ad unit ids are read from Config when the enum class loads. setAdUnitId can replace them
     * later for the whole process, since each constant is a single shared instance.
     */
    mopub_leagues(2, Config.get(Keys.BANNER_AD_UNIT_ID_MOPUB_LEAGUES)),
    mopub_matches(3, Config.get(Keys.BANNER_AD_UNIT_ID_MOPUB_MATCHES)),
    mopub_detail(4, Config.get(Keys.BANNER_AD_UNIT_ID_MOPUB_DETAIL));

    private final int ident;
    private String adUnitId;

    /**
     * An ad unit id equal to this string marks the zone as switched off.
     */
    public static final String ZONE_DISABLED = "false";

    private AdvertZoneType(int ident,String adUnitId) {
        this.ident = ident;
		this.adUnitId = adUnitId;

    }

    /**
     * Unique identifier of zone.
     *
     * @return Unique identifier of zone.
     */
    public int getIdent() {
        return ident;
    }
	
	/**
     * Ad unit id of zone.
     *
     * @return Ad unit id of zone.
     */
	public String getAdUnitId() {
        return adUnitId;
    }
	
	public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Get definite zone according to zone ident.
     *
     * @param ident Zone identifier.
     * @return Zone object with specified ident or null
     */
    public static AdvertZoneType getByIdent(int ident) {
        for(AdvertZoneType zone : AdvertZoneType.values()) {
            if(zone.getIdent() == ident) {
                return zone;
            }
        }
        return null;
    }

    public static AdvertZoneType getByIdent(String ident) {
        // Input that parseIntSafe cannot read falls back to -1. No zone has that ident, so null is
        // returned.
        return getByIdent(NumberUtils.parseIntSafe(ident, -1));
    }
	
	 public static void setZoneAdUnitId(AdvertZoneType zone,String adUnitId) {
        zone.setAdUnitId(adUnitId);
    }

    /**
     * Is zone valid and can be displayed?
     *
     * @param zone Zone to validate.
     * @return true if zone is valid, false otherwise.
     */
    public static boolean isZoneValidToDisplay(AdvertZoneType zone) {
        // A null id, an empty id and ZONE_DISABLED all mean the zone is not shown.
        return zone != null
                && zone.getAdUnitId() != null
                && ! zone.getAdUnitId().isEmpty()
                && ! zone.getAdUnitId().equals(AdvertZoneType.ZONE_DISABLED);
    }

}
