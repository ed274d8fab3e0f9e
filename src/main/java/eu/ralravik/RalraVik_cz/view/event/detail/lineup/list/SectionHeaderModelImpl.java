/*
 * Immutable holder for a section header's name and first-in-section flag, which
 * SectionHeaderFiller reads through the SectionHeaderModel interface.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.lineup.list;

public class SectionHeaderModelImpl implements SectionHeaderModel {

    private final String name;
    private final boolean isFirstInSection;

    public SectionHeaderModelImpl(String name, boolean isFirstInSection) {
        this.name = name;
        this.isFirstInSection = isFirstInSection;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public boolean isFirstInSection() {
        return isFirstInSection;
    }
}
