/*
 * Builds golf sort keys in three parts. First comes the default key from DefaultSortKeyBuilder,
 * then a participant part taken from hole info or rank. Last are the start time and the
 * participant name passed through padRight. The reused holder is filled, used and cleared within
 * each call, as in EventSortKeyBuilder.
 */
package eu.ralravik.javalib.data.event.sort;

import eu.ralravik.javalib.data.sort.SortKeyBuilder;
import eu.ralravik.javalib.utils.NumberUtils;
import eu.ralravik.javalib.utils.StringUtils;

public class GolfEventSortKeyBuilder implements SortKeyBuilder<GolfEventSortKeyParams> {
    private final DefaultSortKeyBuilder defaultSortKeyBuilder;
    private final DefaultSortKeyParamsImpl defaultParams;

    public GolfEventSortKeyBuilder(DefaultSortKeyBuilder defaultSortKeyBuilder) {
        this.defaultSortKeyBuilder = defaultSortKeyBuilder;
        defaultParams = new DefaultSortKeyParamsImpl();
    }

    @Override
    public String getSortKey(GolfEventSortKeyParams params) {
        StringBuilder ret = new StringBuilder();
        defaultParams.setData(params.getSportOrder(), params.getLeagueSort(),
                params.getStartTime(), params.getSortBy(), params.isTopLeague(), params.isIgnorePopular());
        ret.append(defaultSortKeyBuilder.getSortKey(defaultParams));
        defaultParams.recycle();

        String eventParticipantRank = params.getEventParticipantRank();
        String eventParticipantHoleInfo = params.getEventParticipantHoleInfo();

        // Hole info counts as numeric only when it is all digits, at least three of them; shorter
        // or mixed strings fall through to the rank branches.
        boolean isNumericHoleInfo = eventParticipantHoleInfo != null && eventParticipantHoleInfo.matches("^[0-9]{3,}$");

        // Scheduled participants with numeric hole info use it directly in place of the rank part.
        if (params.isScheduled() && isNumericHoleInfo) {
            ret.append(eventParticipantHoleInfo);
        } else if (eventParticipantRank != null && !eventParticipantRank.isEmpty()) {
            // Ranked participants get "9999" plus the rank padded to four characters, so rank "3"
            // gives "99990003".
            ret.append("9999").append(StringUtils.padLeft(eventParticipantRank, 4, "0"));

            // Participants that are not scheduled and have part 5 results get ten zeros. Otherwise
            // the value is hole info plus 9999999999, or 9999999999 alone without numeric hole
            // info. So rank "3" with no hole info yields "99990003" + "9999999999".
            if (!params.isScheduled() && params.hasPart5Results()) {
                ret.append("0000000000");
            } else {
                final long holeInfoValue = isNumericHoleInfo ? NumberUtils.parseLongSafe(eventParticipantHoleInfo) + 9999999999L : 9999999999L;
                ret.append(StringUtils.padLeft("" + holeInfoValue, 10, "0"));
            }
        } else {
            // With no rank and no usable scheduled hole info, the participant part is just "0000".
            ret.append("0000");
        }

        // startTime is appended without padding, then the name is passed to padRight with width 10
        // and a space.
        ret.append(params.getStartTime()).append(StringUtils.padRight(params.getParticipantName(), 10, " "));

        return ret.toString();
    }
}
