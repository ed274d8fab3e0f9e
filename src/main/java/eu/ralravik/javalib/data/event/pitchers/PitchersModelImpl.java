/*
 * Mutable holder of the home and away pitchers; the setters fill it and the PitchersModel getters
 * return the same objects, null until set.
 */
package eu.ralravik.javalib.data.event.pitchers;

public class PitchersModelImpl implements PitchersModel {
    private PitcherModelImpl pitcherHome;
    private PitcherModelImpl pitcherAway;

    @Override
    public PitcherModelImpl getPitcherHome() {
        return pitcherHome;
    }

    public void setPitcherHome(PitcherModelImpl pitcherHome) {
        this.pitcherHome = pitcherHome;
    }

    @Override
    public PitcherModelImpl getPitcherAway() {
        return pitcherAway;
    }

    public void setPitcherAway(PitcherModelImpl pitcherAway) {
        this.pitcherAway = pitcherAway;
    }
}
