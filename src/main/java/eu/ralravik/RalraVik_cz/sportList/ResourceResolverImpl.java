/*
 * Returns layout and icon resource ids for one sport by delegating to the ResourceSet that its
 * SportType supplies at construction. Only the event detail layout also depends on the duel flag
 * passed in.
 */
package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.sportList.dependency.ResourceResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.ResourceSet;

public class ResourceResolverImpl implements ResourceResolver {

    private final boolean isDuel;
    private final ResourceSet resourceSet;

    public ResourceResolverImpl(SportType sportType, boolean isDuel) {
        this.isDuel = isDuel;
        this.resourceSet = sportType.getResourceSet();
    }

    public int getEventDetailSummaryLayout() {
        return resourceSet.getEventDetailSummaryLayout();
    }

    public int getServiceIconResource() {
        return resourceSet.getServiceIconResource();
    }

    public int getBatsmanIconResource() {
        return resourceSet.getBatsmanIconResource();
    }

    @Override
    public int getEventDetailLayoutId() {
        // Duel events get the standard event detail layout; all others get the no-duel variant.
        if (isDuel) {
            return resourceSet.getEventDetailLayout();
        } else {
            return resourceSet.getNoDuelEventDetailLayout();
        }
    }
}
