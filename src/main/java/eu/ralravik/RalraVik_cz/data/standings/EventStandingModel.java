/*
 * Holds one event's parsed standings: its team groups, qualification notes, the flat row list
 * handed to the tab, and parse-time state kept in a nested Info object. A parser fills Info, then
 * calls addTeamGroup for each group, which reads Info's current division type. resetLiveData
 * passes through every row in dataList so each row can fold or clear its own live values.
 */
package eu.ralravik.RalraVik_cz.data.standings;

import eu.ralravik.javalib.data.StandingsBasicModel;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.ArrayList;

public class EventStandingModel implements StandingsBasicModel<ArrayList<TableTabListable>> {
    public String divisionName;
    public String extendedName;
    public String groupName;
    public ArrayList<QualificationInfo> qualificationList;
    public ArrayList<TeamGroup> groupTeam;

    @Override
    public Tab tab() {
        return menuTab;
    }

    public Tab menuTab;

    public String parsedPrevDivisionType;
    public ArrayList<TableTabListable> parsedList;

    /**
     * Final, so init never replaces it; the no-argument constructor creates an empty one, the
     * other keeps the caller's instance.
     */
    private final Info info;

    @Override
    public ArrayList<TableTabListable> dataList() {
        return dataList;
    }


   public ArrayList<TableTabListable> dataList;




    public static class Info {
        public String parsedDivisionName;
        public String parsedExtendedName;
        public String parsedGroupName;
        public String parsedDivisionType;
        /**
         * -1 marks that no id has been parsed yet.
         */
        public int parsedExtendedId = -1;
        public int parsedExtendedIdPrev = -1;
        public String tabName;
        public String subTabName;
        public String imageUrl;
    }

    public EventStandingModel() {
        init();
        info = new Info();
    }

    public EventStandingModel(Info info) {
        init();
        this.info = info;
    }

    /**
     * Resets per-parse state but keeps an existing dataList. During construction dataList is still
     * null, so a fresh list is made there. Setting parsedPrevDivisionType back to "" makes the
     * next group with a non-empty division type record it again.
     */
    public void init() {
        parsedPrevDivisionType = "";
        parsedList = new ArrayList<>();
        if (dataList == null)
            dataList = new ArrayList<>();
        groupTeam = new ArrayList<>();
        qualificationList = new ArrayList<>();
        divisionName = null;
        groupName = null;
    }

    public Info getInfo() {
        return info;
    }

    /**
     * Stores the division type only on the first group of each run with the same type. For the
     * sequence A, A, B the groups get A, null, B. If Info has no type, the group's own
     * divisionType is left untouched.
     */
    public TeamGroup addTeamGroup(TeamGroup group) {
        if (groupTeam == null) {
            groupTeam = new ArrayList<TeamGroup>();
        }
        if (info.parsedDivisionType != null) {
            if (!info.parsedDivisionType.equals(parsedPrevDivisionType)) {
                group.divisionType = info.parsedDivisionType;
                parsedPrevDivisionType = info.parsedDivisionType;
            } else {
                group.divisionType = null;
            }
        }

        groupTeam.add(group);
        return group;
    }

    /**
     * Throws IndexOutOfBoundsException when no group has been added yet.
     */
    public TeamGroup getLastTeamGroup() {
        return groupTeam.get(groupTeam.size()-1);
    }

    public void resetLiveData() {
        for (TableTabListable listable : dataList) {
            listable.resetLiveData();
        }
    }

}
