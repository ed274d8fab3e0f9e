/*
 * Collects scratched players for each team from a key/value feed. A "SPT" key starts a new player
 * and sets its team. Later keys fill in that player, and endRow adds it to the home or away list
 * and clears it. startFeed must run first so the builder exists.
 */
package eu.ralravik.javalib.parser.event.detail;

import eu.ralravik.javalib.data.event.lineup.Team;
import eu.ralravik.javalib.data.event.lineup.scratch.Scratch;
import eu.ralravik.javalib.data.event.lineup.scratch.builder.PlayerBuilder;
import eu.ralravik.javalib.data.event.lineup.scratch.builder.ScratchBuilder;
import eu.ralravik.javalib.data.event.lineup.scratch.factory.ModelFactory;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.utils.NumberUtils;

public class ScratchParser implements Parser<Scratch> {

	private final ModelFactory modelFactory;
	private ScratchBuilder scratchBuilder;
	private PlayerBuilder playerBuilder;
	/**
	 * Team of the current player.
	 */
	private Team team;

	public ScratchParser(ModelFactory modelFactory) {
		this.modelFactory = modelFactory;
	}

	@Override
	public void startFeed(Scratch model) {
		scratchBuilder = new ScratchBuilder(modelFactory.scratch());
	}

	@Override
	public void endFeed(Scratch model) {

	}

	@Override
	public void startRow(Scratch model) {

	}

	@Override
	public void endRow(Scratch model) {
		// Rows that never saw an "SPT" key add nothing.
		if (playerBuilder != null && team != null) {
			if (team == Team.HOME) {
				scratchBuilder.addHomePlayer(playerBuilder.build());
			} else {
				scratchBuilder.addAwayPlayer(playerBuilder.build());
			}
			playerBuilder = null;
		}
	}

	@Override
	public void parse(Scratch model, String keyIdent, String value) {
		ParsedKeys key = ParsedKeys.getByIdent(keyIdent);

		// Keys before "SPT" in a row are dropped because no player exists yet. A second "SPT" in
		// the same row replaces the player that came before it.
		if (key != null && (playerBuilder != null || key == ParsedKeys.TEAM)) {
			switch (key) {
				case TEAM:
					playerBuilder = new PlayerBuilder(modelFactory.player());
					// A value of 1 means home; any other value means away.
					team = NumberUtils.parseIntSafe(value) == 1 ? Team.HOME : Team.AWAY;
					playerBuilder.setTeam(team);
					break;

				case PLAYER_NAME:
					playerBuilder.setName(value);
					break;

				case UNSURE:
					playerBuilder.setUnsure(NumberUtils.parseIntSafe(value) == 1);
					break;

				case SCRATCH_PLAYER_COUNTRY_ID:
					playerBuilder.setCountryId(NumberUtils.parseIntSafe(value));
					break;

			}
		}
	}

	@Override
	public Scratch getParsedModel() {
		// Builds from the builder each time it is called.
		return scratchBuilder.build();
	}

	private enum ParsedKeys {
		TEAM("SPT"),
		PLAYER_NAME("SPN"),
		UNSURE("SPU"),
		SCRATCH_PLAYER_COUNTRY_ID("SPF");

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
}
