package eu.ralravik.javalib.data.event.pitchers;

/**
 * Starting pitchers of a baseball event.
 */
public interface PitchersModel {
    PitcherModelImpl getPitcherHome();

    PitcherModelImpl getPitcherAway();
}
