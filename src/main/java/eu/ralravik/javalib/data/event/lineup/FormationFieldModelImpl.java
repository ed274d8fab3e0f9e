/*
 * Holds a formation with its tab position and a time stamp, all fixed at construction; each getter
 * returns the value given to the constructor.
 */
package eu.ralravik.javalib.data.event.lineup;

public class FormationFieldModelImpl implements FormationFieldModel {
    private final int position;
    private final Formation formation;
    private final long lastUpdate;

    public FormationFieldModelImpl(int position, Formation formation, long lastUpdate) {
        this.position = position;
        this.formation = formation;
        this.lastUpdate = lastUpdate;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public Formation getFormation() {
        return formation;
    }

    @Override
    public long lastUpdate() {
        return lastUpdate;
    }
}
