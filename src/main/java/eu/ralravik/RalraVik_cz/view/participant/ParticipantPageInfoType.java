/*
 * Selects which participant info layout ParticipantPageInfoConvertViewProvider builds, with one
 * constant for each cached manager.
 */
package eu.ralravik.RalraVik_cz.view.participant;

public enum ParticipantPageInfoType {
    DEFAULT_NAME_SHORT, NAME_RANK_AGE, NAME_TEAM_NAME_RANK, NAME_TEAM_NAME_AGE;
}
