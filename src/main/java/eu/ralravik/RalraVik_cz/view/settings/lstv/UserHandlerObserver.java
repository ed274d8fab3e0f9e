/*
 * Lifecycle observer that keeps a stored payment card shown in LstvCardViewModel. On resume it
 * registers the data handler and pushes either an empty card or a masked card built from the
 * stored JSON. On pause it unregisters the handler. register must run before getCardData, which is
 * why onResume does it first.
 */
package eu.ralravik.RalraVik_cz.view.settings.lstv;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import eu.ralravik.RalraVik_cz.data.CardType;
import eu.ralravik.RalraVik_cz.lsid.LsidDataHandler;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class UserHandlerObserver implements LifecycleObserver {
    private final LstvCardViewModel lstvCardViewModel;
    private final DataHandler dataHandler;

    public UserHandlerObserver(LstvCardViewModel lstvCardViewModel, DataHandler dataHandler) {
        Intrinsics.checkNotNullParameter(lstvCardViewModel, "lstvCardViewModel");
        Intrinsics.checkNotNullParameter(dataHandler, "dataHandler");
        this.lstvCardViewModel = lstvCardViewModel;
        this.dataHandler = dataHandler;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        dataHandler.unregister();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        dataHandler.register();
        JSONObject cardJsonData = dataHandler.getCardData();
        if (cardJsonData == null) {
            // No stored card, or stored data that is not a JSONObject, gives the flag false and
            // the empty CardData.
            lstvCardViewModel.setCard(false, LstvCardViewModel.CardData.Companion.getEmpty$flashscore_soccer24SingleSportGooglePlayProdRelease());
        } else {
            LstvCardViewModel lstvCardViewModel = this.lstvCardViewModel;
            LstvCardViewModel.CardData.Companion companion = LstvCardViewModel.CardData.Companion;
            // optString returns an empty string for a missing key, so each field is non-null and
            // the checks below pass.
            String string = cardJsonData.optString("number");
            Intrinsics.checkNotNullExpressionValue(string, "cardJsonData.optString(\"number\")");
            // takeLast keeps at most four characters: "4111111111111234" gives "****1234", "12"
            // gives "****12", and a missing number gives "****".
            String mask = "****" + kotlin.text.StringsKt.takeLast(string, 4);
            CardType.Companion companion2 = CardType.Companion;
            String string2 = cardJsonData.optString("type");
            Intrinsics.checkNotNullExpressionValue(string2, "cardJsonData.optString(\"type\")");
            CardType fromKey = companion2.fromKey(string2);
            String string3 = cardJsonData.optString("expiration");
            Intrinsics.checkNotNullExpressionValue(string3, "cardJsonData.optString(\"expiration\")");
            lstvCardViewModel.setCard(true, new LstvCardViewModel.CardData(mask, fromKey, string3));
        }
    }

    /**
     * Handler bound to the "lstv.card" key. load and save are no-ops, so the card is only read
     * through getCardData.
     */
    public static final class DataHandler extends LsidDataHandler {
        public DataHandler() {
            super("lstv.card", new LinkedHashMap(), false);
        }

        @Override
        protected void load() {

        }

        @Override
        protected void save() {

        }

        public final JSONObject getCardData() {
            Object protectedData = getUserDataHandler().getProtectedData("lstv.card");
            // Any other stored type is reported as null, the same as no card.
            return (JSONObject) (protectedData instanceof JSONObject ? protectedData : null);
        }
    }
}
