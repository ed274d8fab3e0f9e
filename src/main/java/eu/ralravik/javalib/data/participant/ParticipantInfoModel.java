/*
 * Mutable holder of participant data with public fields and no behaviour; country, gender and type
 * are kept as numeric ids, and sports as a set of integer ids.
 */
package eu.ralravik.javalib.data.participant;

import java.util.Set;

public class ParticipantInfoModel {
    public int birthdayTime;
    public int countryId;
    public String countryName;
    public int genderId;
    public String id;
    public String parentName;
    public String imageMobilePath;
    public String imageTablePath;
    public String layout;
    public String name;
    public String rankText;
    public String shortName;
    public Set<Integer> sportIds;
    public int typeId;
}
