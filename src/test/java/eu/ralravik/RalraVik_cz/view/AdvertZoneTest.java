/*
 * Checks that the main screen's advert zone is bound to the league zone type, is shown, and spans
 * its parent's width once the league list appears. The zone's ad unit id is swapped for a fixed
 * test value and put back in finally. AdvertZoneType is an enum, so the id it holds is shared by
 * the whole process.
 */
package eu.ralravik.RalraVik_cz.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eu.ralravik.RalraVik_cz.AppRunner;
import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.R;

/**
 * The Matches tab's advert zone takes the league zone and lays out across the list, its banner
 * coming from the plain ad stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertZoneTest {

    @Test
    public void leagueListAdvertZoneLaysOutWithItsBanner() throws Exception {
        String unit = AdvertZoneType.mopub_leagues.getAdUnitId();
        AdvertZoneType.setZoneAdUnitId(AdvertZoneType.mopub_leagues, "standin-leagues-banner");
        try {
            EventListActivity main = AppRunner.startMainScreen();
            View root = main.getWindow().getDecorView();
            // A known country showing in the league list means the screen has loaded before the
            // zone is examined.
            assertTrue(AppRunner.waitForText(root, "England", 20000));
            AdvertZone zone = (AdvertZone) root.findViewById(R.id.main_advert_zone_mopub);
            assertNotNull(zone);
            assertEquals(AdvertZoneType.mopub_leagues, zone.getZoneType());
            assertTrue(zone.isShown());
            // The zone must span the full width of its parent.
            assertEquals(((View) zone.getParent()).getWidth(), zone.getWidth());
        } finally {
            AdvertZoneType.setZoneAdUnitId(AdvertZoneType.mopub_leagues, unit);
        }
    }
}
