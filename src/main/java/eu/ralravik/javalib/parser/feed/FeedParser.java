package eu.ralravik.javalib.parser.feed;

import eu.ralravik.javalib.net.parser.SimpleParsable;
import eu.ralravik.javalib.parser.FeedData;
import eu.ralravik.javalib.parser.FeedDataImpl;

/**
 * parser, ktory sluzi na parsovanie textoveho retazca typu Feed
 * s delimitermi riadkov, stlpcov a hodnot riadkov
 */
public class FeedParser {

    private final FeedPartPreParser feedPartPreParser;

    /**
     * The delimiters are instance state that changes while a subfeed is parsed, so one instance
     * must not parse two feeds at the same time.
     */
    private String delimiterCell;
    private String delimiterRow;
    private String delimiterValue;

    /**
     * @param feedPartPreParser - predparser Feed-u
     */
    public FeedParser(final FeedPartPreParser feedPartPreParser) {
        this.feedPartPreParser = feedPartPreParser;
        setupDelimiters();
    }

    /**
     * setup delimiterov - setnutie delimitra stlpcov, riadkov aj hodnot riadkov
     */
    private void setupDelimiters() {
        this.delimiterCell = "¬";
        this.delimiterRow = "~";
        this.delimiterValue = "÷";
    }

    /**
     * setup delimiterov na ine znaky - na spracvoanie SubFeedu
     */
    private void setupSubFeedDelimiters() {
        this.delimiterCell = "\u238d";
        this.delimiterRow = "\u23be";
        this.delimiterValue = "\u2304";
    }

    /**
     * odstranenie specialnych znakov zo zadaneho navratku
     * @param str - string, z ktoreho maju byt odstranene specialne znaky
     * @return - string zbaveny specialnych znakov
     */
    private static String removeSpecialChars(String str) {
        // Trims first, then strips a leading run of U+FEFF..U+FFFF characters such as a byte order
        // mark; whitespace after that run is kept.
        return str.trim().replaceAll("^[\uFEFF-\uFFFF]*", "");
    }

    /**
     * "parsovacia" metoda - zavolaj ju, ked chces, parser spracoval model
     * @param parsable - rozhranie, s ktorym je parser kompatibilny
     * @param feedData - FeedData, iterator riadkov
     * @param param - parameter navratku, ktory je treba po celu dobu parsovania nemenny a rovnaky
     */
    public void parse(final SimpleParsable parsable, final FeedData feedData, final Object param) {
        parsable.startFeed(param);

        // A non-null result is the parameter from a context switch. Rows not yet read stay in
        // feedData and are parsed by the recursive call under that parameter, with their own
        // startFeed and endFeed.
        Object paramNext = parserRows(parsable, feedData, param, false, false);

        parsable.endFeed(param);

        if (paramNext != null) {
            parse(parsable, feedData, paramNext);
        }
    }


    /**
     * volaj rekurzivne v pripade odchytu SubFeed
     * @param parsable - rozhranie, s ktorym je parser kompatibilny
     * @param feedData - FeedData, iterator riadkov
     * @param param - parameter navratku, ktory je treba po celu dobu parsovania nemenny a rovnaky
     * @param isSubFeed - urcenie, ci sa jedna o subFeed
     * @return - parameter pre dalsie opakovanie spracovania subFeedu tym istym spsobom ako je teraz
     */
    private Object parserRows(final SimpleParsable parsable, final FeedData feedData, final Object param, final boolean isSubFeed, boolean isLast) {

        Object currentParserParam = null;

        for (int rowCount = 0; feedData.hasNext(); rowCount++) {

            // A subfeed's first row continues the row the enclosing call already started, so it
            // gets no startRow.
            if (!isSubFeed || rowCount != 0) {
                parsable.startRow(param);
            }

            String row = feedData.row();

            if (rowCount == 0 && row != null) { // pre prvy cyklus zbavi retazec specialnych znakov - BOM
                row = removeSpecialChars(row);
            }

            String[] cells = row.split(this.delimiterCell);

            boolean oneCellParsed = false;

            for (String cell : cells) {
                // Limit -1 keeps an empty value, so "AB÷" gives ["AB", ""] and is parsed. A cell
                // with two value delimiters is skipped.
                String[] split = cell.split(this.delimiterValue, -1);

                if (split.length == 2) { // kontrola formatu bunky
                    String key = split[0];
                    String value = split[1];

                    String newValue = feedPartPreParser.preParse(key, value, param);

                    if (newValue != null) {

                        oneCellParsed = true;

                        // The cell that switches context is still parsed under the old param, and
                        // the rest of its row is skipped.
                        currentParserParam = parsable.switchContext(key, newValue, param);

                        parsable.simpleParse(key, newValue, param);

                        if (currentParserParam != null) {
                            oneCellParsed = true;
                            break;
                        }
                    }

                } else if (split.length == 1 && !split[0].isEmpty()) {
                    String feedPart = feedPartPreParser.preParseFeedPart(split[0]);

                    if (feedPart != null && !split[0].equals(feedPart)) {

                        // The nested call reads the instance delimiters, so they are swapped
                        // around it. Its returned parameter is not used.
                        setupSubFeedDelimiters(); // nastav delimitre doupravenej hodnoty

                        parserRows(parsable, new FeedDataImpl(feedPart.split(this.delimiterRow)), param, true, true);

                        setupDelimiters(); // obnov povodne delimitre
                        oneCellParsed = true;
                    }
                }
            }

            // The last subfeed row gets no endRow, because the enclosing row's endRow closes it
            // and keeps the calls paired.
            if (oneCellParsed && (!isLast || feedData.hasNext())) {
                parsable.endRow(param);
            }

            if (currentParserParam != null) {
                return currentParserParam;
            }
        }

        return currentParserParam;
    }
}
