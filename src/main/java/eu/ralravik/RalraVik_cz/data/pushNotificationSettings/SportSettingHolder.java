/*
 * Pairs a sport with a notification type and converts the pair to and from a tag of the form
 * "sport_<sportId>;<typeId>". getFromTag parses a tag back into a holder and returns null when the
 * tag does not match or either id is unknown. getTagSettings builds the same form but uses the
 * type's settings id.
 */
package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SportSettingHolder {
    /**
     * Both id groups accept zero digits. An empty or unparsable number becomes -1 through
     * parseIntSafe, and no Types constant has id -1, so such tags give null.
     */
    static Pattern pattern = Pattern.compile("^sport_([0-9]*);([0-9]*)$");

    final Types type;
    final Sport sport;

    SportSettingHolder(Sport sport, Types type) {
        this.sport = sport;
        this.type = type;
    }

    static SportSettingHolder getFromTag(String tag) {
        Matcher matcher = pattern.matcher(tag);
        if (matcher.find()) {
            int sportId = NumberUtils.parseIntSafe(matcher.group(1), -1);
            Types type = Types.getById(NumberUtils.parseIntSafe(matcher.group(2), -1));
            Sport sport = Sports.getById(sportId);
            if (type != null && sport != null) {
                return new SportSettingHolder(sport, type);
            }
        }
        return null;
    }

    public String getTag() {
        return "sport_" + sport.getId() + ";" + type.getId();
    }

    /**
     * Differs from getTag only where idSettings differs from id. For example, INGROUP_FINISHED
     * gives ";3" here instead of ";103".
     */
    public String getTagSettings(){
        return "sport_"+sport.getId() + ";" + type.getIdSettings();
    }
}
