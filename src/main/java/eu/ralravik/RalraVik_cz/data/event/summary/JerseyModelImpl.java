/*
 * Immutable pair of a jersey and a holder name, returned through the JerseyModel getters.
 */
package eu.ralravik.RalraVik_cz.data.event.summary;

import eu.ralravik.RalraVik_cz.view.event.icon.Jersey;

/**
 * Equal by jersey type, so a race lists each jersey once.
 */
public class JerseyModelImpl implements JerseyModel {
    private final Jersey jersey;
    private final String name;

    public JerseyModelImpl(Jersey jersey, String name) {
        this.jersey = jersey;
        this.name = name;
    }

    @Override
    public Jersey getJersey() {
        return jersey;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        // Compares jerseys by reference and ignores the name, so two holders of the same jersey
        // count as equal; hashCode agrees by using only the jersey's hash.
        return o instanceof JerseyModelImpl && ((JerseyModelImpl) o).jersey == jersey;
    }

    @Override
    public int hashCode() {
        return jersey.hashCode();
    }
}
