/*
 * Banner ad container whose zone comes from an integer XML attribute. The ident is mapped to an
 * AdvertZoneType, falling back to mopub_leagues when the attribute is absent or unknown; init then
 * shows the ad through a lazily created AdMopub, but only when the zone and its ad unit id both
 * pass validation. destroy releases that AdMopub.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import eu.ralravik.RalraVik_cz.R;

public class AdvertZone extends FrameLayout {

    public static final AdvertZoneType ZONE_DEFAULT = AdvertZoneType.mopub_leagues;

    private AdvertZoneType zoneType;
    /**
     * Created lazily in display and set back to null by destroy.
     */
    private AdMopub mopub;

    public AdvertZone(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadZone(context, attrs);
        init();
    }

    public AdvertZone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadZone(context, attrs);
        init();
    }

    /**
     * Reads no attributes, so zoneType is still null here and init substitutes the default zone.
     */
    public AdvertZone(Context context) {
        super(context);
        init();
    }

    public AdvertZoneType getZoneType() {
        return zoneType;
    }

    public void destroy() {
        if(mopub != null) {
            mopub.destroy();
            // Clearing the reference makes a second destroy call a no-op.
            mopub = null;
        }
    }

    private void loadZone(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.AdvertZone, 0, 0);
        setZone(a);
    }

    private void setZone(TypedArray typedArray) {
        try {
            // An ident matching no zone yields null, leaving zoneType null so that init falls back
            // to ZONE_DEFAULT.
            AdvertZoneType zoneType = AdvertZoneType.getByIdent(typedArray.getInteger(0, ZONE_DEFAULT.getIdent()));
            if (zoneType != null) {
                this.zoneType = zoneType;
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if the lookup throws.
            typedArray.recycle();
        }
    }

    private void init() {
        if(zoneType == null) {
            zoneType = ZONE_DEFAULT;
        }
        display();
    }

    private void display() {
        // Both checks must pass: for example an ad unit id that is empty or equal to "false" fails
        // isZoneValidToDisplay and nothing is shown.
        if(AdvertZoneType.isZoneValidToDisplay(zoneType) && AdMopub.hasValidAdUnitId(zoneType.getAdUnitId())) {
            if(mopub == null) {
                mopub = new AdMopub(zoneType.getAdUnitId(), this);
            }
            mopub.show();
        }
    }


}
