package eu.ralravik.RalraVik_cz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import eu.ralravik.RalraVik_cz.utils.ServerTimeCalendar;
import eu.ralravik.javalib.utils.NumberUtils;
import eu.ralravik.javalib.utils.TimeUtils;

import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Common {
    public static Context context = App.getContext();

    private static TimezoneProvider timezoneProvider = new TimezoneProviderImpl();

    public static void setTimezoneProvider(TimezoneProvider timezoneProvider) {
        Common.timezoneProvider = timezoneProvider;
    }

    public static int getTimeZoneHoursOffset() {
        return timezoneProvider.getTimeZoneHoursOffset();
    }

    public static long getTimeInMillis() {
        return ServerTimeCalendar.getInstance().getTimeInMillis();
    }

    /**
     * Setting a background resource can replace the view's padding with the drawable's own
     * padding. Padding is read first and restored after.
     */
    public static void setBackgroundResource(View v, int rsc) {
        int paddingLeft = v.getPaddingLeft();
        int paddingTop = v.getPaddingTop();
        int paddingRight = v.getPaddingRight();
        int paddingBottom = v.getPaddingBottom();
        v.setBackgroundResource(rsc);
        v.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public static int getIntResourceByName(String aString, String prefix) {

        Context context = App.getContext();
        String packageName = context.getPackageName();
        // Only the "color" resource type is searched. The lookup returns 0 when no resource has
        // the name prefix + aString.
        int resId = context.getResources().getIdentifier(prefix + aString, "color", packageName);
        return resId;
    }



    public static String getCalendarDate(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.");
        return sdf.format(calendar.getTime());
    }

    public static String getCalendarDateActionbar(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        return sdf.format(calendar.getTime());
    }

    public static String getNoMatchFoundDate(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        return sdf.format(calendar.getTime());
    }

    /**
     * Funkce ktera prevadi velikost fontu v pixelech na velikost fontu dip ve spravne velikosti
     *
     * @param pixel velikost fontu v pixelech
     * @return dipy
     */
    public static float pixelsToDp(float pixel) {
        DisplayMetrics metrics = App.getContext().getResources().getDisplayMetrics();

        float fpixels = metrics.densityDpi;
        // The ratio is densityDpi over the 160 dpi baseline. At 480 dpi it is 3, so 30 px gives 10
        // dp.
        float fdpi = 160f;
        float ratio = fpixels / fdpi; //hustota ve vztahu k primerne
        return pixel / ratio;
    }

    /**
     * Funkce prevadi velikost v dip (zadana parametrem dp) na velikost v pixelech
     * @param dp int v dp
     * @return px
     */
    public static int dimensionToPx(int dp) {
        return dimensionToPx(dp + "dp");
    }

    /**
     * Funkce prevadi velikost z formatu dp, opt atp na px.
     * @param value hodnota napr. 14dp
     * @return hodnota v px
     */
    public static int dimensionToPx(String value) {
        // Only digits with an optional leading minus, followed by lowercase letters, match. For
        // input such as "14.5dp", find() fails and the group() calls below throw IllegalStateException.
        Pattern p = Pattern.compile("^(-?[0-9]*)([a-z]*)$");
        Matcher m = p.matcher(value);
        m.find();
        // A suffix other than "dp" gives a null unit, and switching on a null enum throws
        // NullPointerException.
        DimensionUnit unit = DimensionUnit.getByIdent(m.group(2));
        int num = NumberUtils.parseIntSafe(m.group(1));
        int res = 0;
        switch (unit){
            case DP:
                DisplayMetrics metrics = App.getContext().getResources().getDisplayMetrics();
                // Only dp is converted, rounding to the nearest pixel. "14dp" at density 2.0 gives
                // 28; "3dp" at 1.5 gives 4.5, which rounds to 5.
                res = Math.round(num * metrics.density);
                break;
        }
        return res;
    }

    public static Calendar getMidnight() {
        return getMidnight(0);
    }

    public static Calendar getMidnight(long timestampInSeconds) {
        Calendar cal = ServerTimeCalendar.getInstance();
        // Zero means "now", so the epoch itself cannot be requested. The argument is in seconds.
        if (timestampInSeconds != 0)
            cal.setTimeInMillis(timestampInSeconds * 1000);
        return TimeUtils.getMidnight(cal);
    }

    /**
     * Funkce ktera na vstupu dostane offset pro kalendarni den a vrati datum s rokem a nazvem dne.
     * <p/>
     * Napr. 16.04.2012, Pondeli
     *
     * @param day den vzhledem k dnesku (0 = dnes, 1 = zitra, 2 = pozitri, -1 = vcera, ...)
     * @return datum s nazvem dne
     */
    public static String getActionBarCalendar(int day) {
        String[] months = App.getContext().getResources().getStringArray(
                R.array.calendarDaysFull);
        Calendar cal = ServerTimeCalendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, day);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7. The string array must hold seven names starting
        // with Sunday.
        return getCalendarDateActionbar(cal) + ", " + months[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Funkce, ktera prevede timestamp na jmeno dne pro ActionBar.
     *
     * @param timestamp timestamp v milisekundach
     * @return Jmeno dne. Napr. 16.04.2012, Pondeli
     */
    public static String getActionBarCalendarByTimestamp(long timestamp) {
        String[] months = App.getContext().getResources().getStringArray(
                R.array.calendarDaysFull);
        Calendar cal = ServerTimeCalendar.getInstance();
        cal.setTime(new Date(timestamp));

        return getCalendarDateActionbar(cal) + ", " + months[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Rozdeleni statistik (pokud jsou v jednom sloupci) za procenta
     *
     * @param input - vstupni retezec
     * @return - retezec s vlozenym rozdelovacem
     */
    public static String splitStatistic(String input) {
        // Empty input throws StringIndexOutOfBoundsException here. "45%55" becomes "45%\n55";
        // "45%55%" is returned unchanged because it ends with %. Every % gets a newline, not just
        // the first.
        String lastLetter = String.valueOf(input.charAt(input.length() - 1));
        if (input.contains("%") && !lastLetter.equals("%"))
            return input.replace("%", "%\n");

        return input;
    }

    public static String getH2hDate(long date) {
        String res = "";
        int year = App.getInstance().getActualYear();
        // prevod timestamp na cas (date)
        Date resultdate = new Date(date * 1000);
        Calendar cal = ServerTimeCalendar.getInstance();
        cal.setTime(resultdate);

        // The date is in seconds. A date in the same year as App's actual year shows day and
        // month; any other year shows only the year.
        SimpleDateFormat sdf;
        if (year == cal.get(Calendar.YEAR))
            sdf = new SimpleDateFormat("dd.MM.");
        else {
            sdf = new SimpleDateFormat("yyyy");
        }

        res = sdf.format(resultdate);

        return res;
    }

    private static Collator collator = null;

    public static Collator getCollator() {
        if (collator == null) {
            // The collator is created once with the default locale of the first call. PRIMARY
            // strength compares base letters only, ignoring case and accent differences.
            collator = Collator.getInstance(Locale.getDefault());
            collator.setStrength(Collator.PRIMARY);
        }
        return collator;
    }

    /**
     * @return sirka displaye
     */
    @SuppressWarnings("deprecation")
    public static int getDisplayWidth() {
        WindowManager wm = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Display.getSize exists only from API 13, so older devices use the deprecated getWidth.
        if (Build.VERSION.SDK_INT < 13)
            return display.getWidth(); // deprecated
        else {
            Point size = new Point();
            display.getSize(size);
            return size.x;
        }
    }

    /**
     * Udela a porovna porovna byty obrazku.
     * @param a obrazek 1
     * @param b obrazek 2
     * @return Pokud jsou obrazky stejne vrati true
     */
    public static boolean isBitmapsSame(Bitmap a, Bitmap b) {
        boolean result = a.sameAs(b);
        return result;
    }

    /**
     * Utility funkce. Nastavi margin na view (pokud je v LayoutParamsech).
     * @param v View
     * @param left left margin
     * @param top top margin
     * @param right right margin
     * @param bot bot margin
     */
    public static void setMargins(View v, int left, int top, int right, int bot) {
        if(v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(left, top, right, bot);
            v.requestLayout();
        }
    }

    /**
     * @return maximum heap size tohoto zarizeni
     */
    public static int maxMemory(){
        // The value is in kilobytes, bytes / 1024. A 256 MB heap gives 262144.
        return (int) ( Runtime.getRuntime().maxMemory() / 1024 );
    }

    /**
     * Porovna dve verze. Fomat verze musi byt ciselny <b>minor.minor.major</b>
     * @param first Verze 1
     * @param second Verze 2
     * @return 1 pokud je <b>first</b> vetsi, -1 pokud je vetsi <b>second</b>, 0 stejne, <-1 chyba
     */
    public static int compareVersions(String first, String second){
        String ver1Arr[] = first.split("\\.");
        String ver2Arr[] = second.split("\\.");
        int result = 0;

        // Fewer than three dot-separated parts returns -10. Parts after the third are ignored.
        if(ver1Arr.length < 3 || ver2Arr.length < 3){
            result = -10;
            return result;
        }

        // Parts are compared as numbers, not text, so "1.10.0" against "1.9.0" gives 1. The first
        // differing part decides.
        for(int i = 0; i < 3; i++){
            if(NumberUtils.parseIntSafe(ver1Arr[i]) > NumberUtils.parseIntSafe(ver2Arr[i])){
                result = 1;
                break;
            } else if(NumberUtils.parseIntSafe(ver1Arr[i]) < NumberUtils.parseIntSafe(ver2Arr[i])){
                result = -1;
                break;
            }
        }
        return result;
    }

    /**
     * @return aktualni timestamp v sekundach
     */
    public static int getTs(){
        // Seconds since the epoch, truncated to fit in an int.
        return (int) (System.currentTimeMillis()/1000);
    }

    /**
     * Vycet typu ikon pro zobrazeni atributu tuctovych sazek.
     */
    public static enum TBallsTypes {
        BP(1), SP(2), MP(3);

        private int ident;

        private TBallsTypes(int ident) {
            this.ident = ident;
        }

        /**
         * Returns null for an unknown ident.
         */
        public static TBallsTypes getByIdent(int ident) {
            for (TBallsTypes t : TBallsTypes.values()) {
                if (t.ident == ident)
                    return t;
            }
            return null;
        }
    }

    public static enum ParticipantType {

        TEAM(1, true),
        PLAYER(2, true),
        CLUB(16, true),
        NATIONAL(17, true);

        public static final String DEFAULT_EMPTY_LOGO = "team";

        private final int id;
        private final boolean showInMyTeamsSearch;

        private ParticipantType(int id, boolean showInMyTeamsSearch) {
            this.id = id;
            this.showInMyTeamsSearch = showInMyTeamsSearch;
        }

        public static ParticipantType getById(int id) {
            for (ParticipantType t : ParticipantType.values()) {
                if (t.id == id)
                    return t;
            }
            return null;
        }

        public boolean showInMyTeamsSearch() {
            return showInMyTeamsSearch;
        }

        public String getLogo(int gender) {
            // TEAM always gets the default logo. Other types pick it by gender, 1 or 2, and
            // anything else gives an empty string.
            if (this == ParticipantType.TEAM) {
                return DEFAULT_EMPTY_LOGO;
            } else if (gender == 1) {
                return "men";
            } else if (gender == 2) {
                return "women";
            }
            return "";
        }

        public int getId() {
            return id;
        }
    }

    public static enum EventParticipantType {
        /**
         * DRAW is 0, between HOME 1 and AWAY 2, so idents do not follow declaration order.
         */
        HOME(1), DRAW(0), AWAY(2);

        private EventParticipantType(int ident) {
            this.ident = ident;
        }

        public int getIdent() {
            return ident;
        }

        private int ident;

        public static EventParticipantType getByIdent(int ident) {
            for (EventParticipantType t : EventParticipantType.values()) {
                if (t.ident == ident)
                    return t;
            }
            return null;
        }
    }

    public static enum DimensionUnit{
        DP("dp");

        String ident;

        private DimensionUnit(String ident) {
            this.ident = ident;
        }

        /**
         * Gets DimensionUnit by ident.
         * @param ident
         * @return null pokud se nepodari vyhledat.
         */
        public static DimensionUnit getByIdent(String ident) {
            for (DimensionUnit t : DimensionUnit.values()) {
                if (t.ident.equals(ident))
                    return t;
            }
            return null;
        }
    }

    /**
     * Implementace
     */
    private static class TimezoneProviderImpl implements TimezoneProvider {
        @Override
        public int getTimeZoneHoursOffset() {
            // The offset is computed on the first call, while the sentinel -1000 is still set, and
            // again once the call counter has dropped to zero or below. Other calls return the
            // cached whole-hour value.
            if (timeZoneHoursOffset == -1000 || timeZoneHoursOffsetCounter <= 0) {
                timeZoneHoursOffset = 10;
                // The offset is taken at the current instant, so daylight saving is included.
                // Integer division truncates toward zero: +5:30 gives 5 and -3:30 gives -3.
                timeZoneHoursOffset = TimeZone.getDefault().getOffset(new Date().getTime()) / 3600000;
            }
            timeZoneHoursOffsetCounter -= 1;
            return timeZoneHoursOffset;
        }
    }

    private static int timeZoneHoursOffset = -1000;
    private static final int TIMEZONE_RECOUNT_SETTINGS = 10;
    private static int timeZoneHoursOffsetCounter = TIMEZONE_RECOUNT_SETTINGS;

}
