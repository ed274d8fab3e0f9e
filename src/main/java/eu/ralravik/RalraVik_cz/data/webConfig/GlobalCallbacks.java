package eu.ralravik.RalraVik_cz.data.webConfig;

import android.content.Intent;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.SplashScreenActivity;
import eu.ralravik.javalib.utils.NumberUtils;

/**
 * Web config listeners that live as long as the app.
 */
public class GlobalCallbacks {

    /**
     * UNSUPPORTED_VERSION (data: report level id) arrives only for the app versions it names; the
     * splash screen is then opened to show the report.
     */
    private static final ConfigChangeManager.ChangeListener unsupportedVersionListener = new ConfigChangeManager.ChangeListener() {
        @Override
        public ConfigEntity.ConfigTypes configType() {
            return ConfigEntity.ConfigTypes.UNSUPPORTED_VERSION;
        }

        @Override
        public void onChange(String value) {
            Intent intent = new Intent(App.getContext(), SplashScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("REPORT_UNSUPPORTED_VERSION", true);
            intent.putExtra("REPORT_UNSUPPORTED_VERSION_LEVEL", NumberUtils.parseIntSafe(value, -1));
            intent.putExtra("REPORT_UNSUPPORTED_VERSION_PACKAGE", App.getContext().getPackageName());
            App.getContext().startActivity(intent);
        }

        @Override
        public void onNetworkError() {

        }
    };

    public static void register() {
        WebConfigModel.getConfigChangeManager().addListenerWithoutCache(unsupportedVersionListener);
    }
}
