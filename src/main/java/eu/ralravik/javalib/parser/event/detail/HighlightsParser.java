/*
 * Collects highlight entries from a key/value feed into one list model. startFeed gets a new list
 * from the factory, and each startRow gets a new current highlight. parse sends the interval key
 * to the list and every other known key to the current highlight. endRow adds that highlight only
 * when it has both a title and a URL. Both fields start null, so startFeed must run before any
 * parse, and startRow must run before any row key.
 */
package eu.ralravik.javalib.parser.event.detail;

import eu.ralravik.javalib.data.event.highlights.HighlightListModel;
import eu.ralravik.javalib.data.event.highlights.HighlightListModelImpl;
import eu.ralravik.javalib.data.event.highlights.HighlightModelImpl;
import eu.ralravik.javalib.data.event.highlights.factory.HighlightsFactory;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.utils.NumberUtils;

public class HighlightsParser implements Parser<HighlightListModel> {

	/**
	 * List for the whole feed; a new one is created by each startFeed.
	 */
	private HighlightListModelImpl modelHighlightList;
	/**
	 * Highlight for the current row; replaced by each startRow.
	 */
	private HighlightModelImpl parsedModelHighlight;
	private HighlightsFactory highlightsFactory;

	public HighlightsParser(HighlightsFactory highlightsFactory){
		this.highlightsFactory = highlightsFactory;
	}

	@Override
	public void startFeed(HighlightListModel model) {
		// The passed model is ignored, so each feed starts from a new factory list.
		modelHighlightList = highlightsFactory.highlightListModel();
	}

	@Override
	public void endFeed(HighlightListModel model) {

	}

	@Override
	public void startRow(HighlightListModel model) {
		parsedModelHighlight = highlightsFactory.highlightModel();
	}

	@Override
	public void endRow(HighlightListModel model) {

		// Rows with a null title, a null URL or an empty URL are dropped without notice; for
		// example, title "Goal" with URL "" is never added.
		if (parsedModelHighlight.getTitle() != null && parsedModelHighlight.getUrl() != null && !parsedModelHighlight.getUrl().isEmpty()) {
			modelHighlightList.addHighlight(parsedModelHighlight);
		}
	}

	@Override
	public void parse(HighlightListModel model, String keyIdent, String value) {

		// Unknown idents map to null and are skipped, so extra keys in the feed are harmless.
		ParsedKeys key = ParsedKeys.getByIdent(keyIdent);

		if (key != null) {
			switch (key) {
				case HIGHLIGHT_ENABLE_INTERVAL:
					// The interval belongs to the list, not to a highlight, so this key may appear
					// in any row.
					modelHighlightList.setEnableIntervalHours(NumberUtils.parseIntSafe(value));
					break;
				case HIGHLIGHT_TIME:
					parsedModelHighlight.setTime(value);
					break;
				case HIGHLIGHT_INCIDENT_TYPE:
					parsedModelHighlight.setIncidentType(NumberUtils.parseIntSafe(value));
					break;
				case HIGHLIGHT_TITLE:
					parsedModelHighlight.setTitle(value);
					break;

				case HIGHLIGHT_SUBTITLE1:
					parsedModelHighlight.setSubtitle1(value);
					break;

				case HIGHLIGHT_SUBTITLE2:
					parsedModelHighlight.setSubtitle2(value);
					break;

				case HIGHLIGHT_URL:
					parsedModelHighlight.setUrl(value);
					break;
			}
		}
	}

	private enum ParsedKeys {

		HIGHLIGHT_ENABLE_INTERVAL("HEI"),
		HIGHLIGHT_TIME("HTM"),
		HIGHLIGHT_INCIDENT_TYPE("HIT"),
		HIGHLIGHT_TITLE("HTI"),
		HIGHLIGHT_SUBTITLE1("HS1"),
		HIGHLIGHT_SUBTITLE2("HS2"),
		HIGHLIGHT_URL("HUR");

		public String ident;

		private ParsedKeys(String ident) {
			this.ident = ident;
		}

		/**
		 * Linear scan over the constants; a null or unmatched key returns null because equals
		 * never matches it.
		 */
		public static ParsedKeys getByIdent(String key) {
			for (ParsedKeys k : values()) {
				if (k.ident.equals(key)) {
					return k;
				}
			}
			return null;
		}
	}

	@Override
	public HighlightListModel getParsedModel() {
		return modelHighlightList;
	}
}
