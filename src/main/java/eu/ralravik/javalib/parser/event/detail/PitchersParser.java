/*
 * Collects one home pitcher and one away pitcher from a key/value feed. Each startRow creates a
 * new current pitcher. The "PIT" key attaches that object to the home or away side. Name, wins and
 * losses are written into the same object, so they count whether they come before or after "PIT"
 * in the row.
 */
package eu.ralravik.javalib.parser.event.detail;

import eu.ralravik.javalib.data.event.pitchers.PitcherModelImpl;
import eu.ralravik.javalib.data.event.pitchers.PitchersModel;
import eu.ralravik.javalib.data.event.pitchers.PitchersModelImpl;
import eu.ralravik.javalib.parser.Parser;

/**
 * Parser for the home and away pitchers.
 */
public class PitchersParser implements Parser<PitchersModel> {

	/**
	 * Result for the whole feed, created by startFeed.
	 */
	private PitchersModelImpl modelPitchers;

	/**
	 * Pitcher for the current row; it is shared with the result once attached.
	 */
	private PitcherModelImpl modelPitcherAct;

	@Override
	public void startFeed(PitchersModel model) {
		modelPitchers = new PitchersModelImpl();
	}

	@Override
	public void endFeed(PitchersModel model) {
		modelPitcherAct = null;
	}

	@Override
	public void startRow(PitchersModel model) {
		modelPitcherAct = new PitcherModelImpl();
	}

	@Override
	public void endRow(PitchersModel model) {
	}

	@Override
	public void parse(PitchersModel model, String keyIdent, String value) {

		ParsedKeys key = ParsedKeys.getByIdent(keyIdent);

		if (key != null) {
			switch (key) {
				case PITCHER_PARTICIPANT_TYPE:
					// Values other than "H" and "A" leave the pitcher unattached; a later "H" row
					// replaces the earlier home pitcher.
					if (value.equals("H")) {
						modelPitchers.setPitcherHome(modelPitcherAct);
					} else if (value.equals("A")) {
						modelPitchers.setPitcherAway(modelPitcherAct);
					}
					break;
				case PITCHER_NAME:
					modelPitcherAct.setName(value);
					break;
				case PITCHER_WINS:
					// Wins and losses are stored as the raw strings, not parsed.
					modelPitcherAct.setWins(value);
					break;
				case PITCHER_LOSSES:
					modelPitcherAct.setLosses(value);
					break;
			}
		}
	}


	private enum ParsedKeys {
		PITCHER_PARTICIPANT_TYPE("PIT"),
		PITCHER_NAME("PIN"),
		PITCHER_WINS("PIW"),
		PITCHER_LOSSES("PIL");

		public String ident;

		private ParsedKeys(String ident) {
			this.ident = ident;
		}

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
	public PitchersModel getParsedModel() {
		return modelPitchers;
	}
}
