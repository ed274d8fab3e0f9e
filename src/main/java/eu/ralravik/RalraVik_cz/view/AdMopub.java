package eu.ralravik.RalraVik_cz.view;

import android.view.ViewGroup;

/**
 * Banner of an ad unit shown in an advert zone. This build has no ad network SDK, so the zone
 * stays empty.
 */
public class AdMopub {

    private final String adUnitId;
    private ViewGroup container;

    public AdMopub(String adUnitId, ViewGroup container) {
        this.adUnitId = adUnitId;
        this.container = container;
    }

    public static boolean hasValidAdUnitId(String adUnitId) {
        return adUnitId != null && !adUnitId.trim().isEmpty();
    }

    public void show() {
    }

    public void destroy() {
        container = null;
    }
}
