package eu.ralravik.javalib.data.event.lineup;

/**
 * The field of one formation (one menu tab of the lineups).
 */
public interface FormationFieldModel {
    int getPosition();

    Formation getFormation();

    long lastUpdate();
}
