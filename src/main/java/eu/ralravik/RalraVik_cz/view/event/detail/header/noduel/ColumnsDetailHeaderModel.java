/*
 * Holds two parallel arrays as given: texts[i] titles the column whose type, and so whose width,
 * is types[i].
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

/**
 * Column titles of a columns race table.
 */
public class ColumnsDetailHeaderModel {
    private final String[] texts;
    private final ColumnsDetailType[] types;

    public ColumnsDetailHeaderModel(String[] texts, ColumnsDetailType[] types) {
        this.texts = texts;
        this.types = types;
    }

    public String[] getTexts() {
        return texts;
    }

    public ColumnsDetailType[] getTypes() {
        return types;
    }
}
