/*
 * Turns decimal odds strings into a display format, chosen per call or through the shared static
 * default. getFormatedOdd passes placeholders through, maps odds of exactly 1 to "-", and
 * dispatches to one converter per Format. The Format enum carries a lowercase ident, a translated
 * name and a title. Its static block fills the title and name with an example made from "1.50",
 * and getSortedFormats picks and orders formats from the configured list.
 */
package eu.ralravik.RalraVik_cz.utils;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Locale;

public class OddsFormater {

	/**
	 * Shared by all callers of the one-argument getFormatedOdd; setFormat changes it for everyone.
	 */
	private static Format format = Format.EU;

	public static void setFormat(Format format) {
		OddsFormater.format = format;
	}

	public static String getFormatedOdd(String odd) {
		return getFormatedOdd(odd, OddsFormater.format);
	}

	/**
	 * Any text other than "" or "-" must parse as a double, otherwise parseDouble throws. For 1.50
	 * the results are EU "1.50", UK "1/2", UK_SHORT "1/2", US "-200", HK "0.50", MA "0.50" and IN
	 * "-2.00".
	 */
	public static String getFormatedOdd(String odd, Format format) {
		Double oddDouble;

		//format only collected odds
		if(odd.equals("") || odd.equals("-")) return odd;

		oddDouble = Double.parseDouble(odd);
		if(oddDouble == 1){
			odd = "-";
			return odd;
		}

		switch (format) {
			case EU:
				odd = String.format(Locale.US, "%.2f", oddDouble);
				break;
			case UK:
				odd = formatUK(oddDouble);
				break;
			case UK_SHORT:
				odd = formatUKshort(oddDouble);
				break;
			case US:
				odd = formatUS(oddDouble);
				break;
			case HK:
				odd = formatHK(oddDouble);
				break;
			case MA:
				odd = formatMA(oddDouble);
				break;
			case IN:
				odd = formatIN(oddDouble);
				break;
			default:
				break;
		}

		return odd;
	}

	/**
	 * Euclid's algorithm: gcd(150, 100) goes 150,100 to 100,50 to 50,0 and returns 50.
	 */
	private static int gcdDivided(int a, int b){
		while (b != 0) {
			int temp = a % b;
			a = b;
			b = temp;
		}
		return a;
	}

	// convert into (a/b)
	private static String formatUK(Double odd) {

		String value;
		int a, b, gcd;
		if(odd > 1-0.001 && odd < 1+0.001) {
			value = "0/1";
		} else {
			// Works in hundredths: 2.50 gives 250/100, which reduces by 50 to 5/2. The branch
			// below subtracts the stake to print 3/2.
			a = (int) Math.round(odd * 100);
			b = 100;
			gcd = gcdDivided(a, b);
			if (gcd < 0) gcd = -1 * gcd;
			if (gcd > 1) {
				a = a / gcd;
				b = b / gcd;
			}
			if(a > b) {
				value = String.format("%d/%d", a-b, b);
			} else {
				value =  String.format("%d/%d", a, b);
			}

		}
		return value;
	}

	// convert into (a/b) but with a short b (at most 11)
	private static String formatUKshort(Double odd) {

		String value;

		if(odd > 1-0.001 && odd < 1+0.001) {
			value = "0/1";
		} else {

			int maxBottom = 12;
			double desc = 1000;
			// multi is the profit as a percentage of the stake, to one decimal: 1.5 gives 1500 /
			// 10 - 100 = 50.
			double multi = (Math.round(odd * desc))/(desc/100) - 100;

			double a;
			double b;
			double m;
			double n;
			double closestBottom = 0;
			double closestTop = 0;
			double dist;
			double currentDist = 100;
			// With multi 50, b = 1 gives 1/1 at distance 0.5 and b = 2 gives 1/2 exactly. The
			// strict < keeps the smallest denominator on ties, so 2/4 never replaces 1/2.
			for(int bn = 1; bn <= maxBottom + 1 - 2; bn++) {
				b = bn;
				a = (multi * b) / 100;
				m = Math.round(a);
				n = Math.round(b);
				dist = Math.abs((m/n) - (multi/100));
				if(dist < currentDist) {
					closestTop = m;
					closestBottom = n;
					currentDist = dist;
				}
			}

			value = String.format("%d/%d", Math.round(closestTop), Math.round(closestBottom));
		}

		return value;
	}

	/**
	 * At or below 2 this shows the negative stake that wins one unit (1.5 gives -2.00). Above 2 it
	 * shows the profit per unit (3.0 gives 2.00). formatMA does the reverse.
	 */
	private static String formatIN(Double odd) {
		if(odd <= 2) {
			odd = -(1/(odd - 1));
		} else {
			odd = odd - 1;
		}

        return String.format(Locale.US, "%.2f", odd);
	}

	private static String formatMA(Double odd) {
		if(odd <= 2) {
			odd = odd - 1;
		} else {
			odd = -(1/(odd - 1));
		}

        return String.format(Locale.US, "%.2f", odd);
	}

	private static String formatHK(Double odd) {
        odd = odd - 1;
        String value = String.format(Locale.US, "%.2f", odd);
		return value;
	}

	private static String formatUS(Double odd) {
		String value = "-";

		if(odd >= 2) {
			// BigDecimal.valueOf works from the double's decimal string, so 2.15 yields exactly
			// 115 before flooring; 2.50 prints +150.
			value = "+" + BigDecimal.valueOf(odd).subtract(BigDecimal.ONE).movePointRight(2).setScale(0, RoundingMode.FLOOR).intValue();
		} else if(odd != 1) {
			// Below 2 it shows, as a negative number, the stake that wins 100: 1.5 gives -200.
			value = String.valueOf((int) (-1 * Math.round(100 / (odd - 1))));
		}

		return value;
	}

	public static enum Format {
		EU("EU", Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT_EU"), Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT_TITLE_EU")),
		UK("UK", Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT_UK"), Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT_TITLE_UK")),
		UK_SHORT("UK_SHORT", Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT_UK"), Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT_TITLE_UK")),
		US("US", Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT_US"), Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT_TITLE_US")),
		HK("HK", Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT_HK"), Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT_TITLE_HK")),
		MA("MA", Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT_MA"), Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT_TITLE_MA")),
		IN("IN", Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT_IN"), Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT_TITLE_IN"));

		private String ident;
		private String name;
		private String title;
		private String nameWithExample;
		private static ArrayList<Format> sortedFormats = null;

		 static {
			// Passes each format explicitly, because OddsFormater.format may still be unset if
			// OddsFormater's own initialisation started this one. UK borrows the UK_SHORT example,
			// and each title is used as a format pattern with the example as argument.
			for(Format f: Format.values()){
				Format aFormat = f == UK ? UK_SHORT : f;
				String example = OddsFormater.getFormatedOdd("1.50", aFormat);
				f.title = String.format(f.title, example);
				f.nameWithExample = String.format(f.name +  " (%s)", example);
			}
		}

		private Format(String ident, String name, String title) {
			this.ident = ident.toLowerCase();
			this.name = name;
			this.title = title;
		}

		/**
		 * Matches ignoring case, since idents are stored lowercased (UK_SHORT as "uk_short"). A
		 * null or unknown ident yields null.
		 */
		public static Format getByIdent(String ident) {
			Format format = null;

			if(ident != null){
				ident = ident.toLowerCase();
				for (Format t : Format.values()) {
					if (t.ident.equals(ident)) {
						return t;
					}
				}
			}

			return format;
		}

		public String getIdent() {
			return this.ident;
		}

		public String getName() {
			return this.name;
		}

		public String getTitle() {
			return this.title;
		}

		public String getNameWithExample() {
			return this.nameWithExample;
		}

        /**
         * Built once on the first call, in the configured order, skipping unknown idents; later
         * changes to the config list are not picked up.
         */
        public static ArrayList<Format> getSortedFormats() {
            if (sortedFormats == null) {
                sortedFormats = new ArrayList<>();
                for (String formatStr : Config.getList(Keys.ODDS_FORMATS)) {
                    Format format = getByIdent(formatStr);
                    if (format != null) {
                        sortedFormats.add(format);
                    }
                }
            }
            return sortedFormats;
        }
	}
}
