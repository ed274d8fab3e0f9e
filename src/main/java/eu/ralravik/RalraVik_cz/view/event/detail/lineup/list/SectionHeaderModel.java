package eu.ralravik.RalraVik_cz.view.event.detail.lineup.list;

/**
 * Title row of a lineup or missing players section.
 */
public interface SectionHeaderModel {
    String name();

    boolean isFirstInSection();
}
