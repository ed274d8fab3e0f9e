/*
 * Reports whether a sport section view can be added; it always answers false.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

public class SportSectionViewFiller {

    public static boolean canAddSectionView() {
        return false;
    }

}
