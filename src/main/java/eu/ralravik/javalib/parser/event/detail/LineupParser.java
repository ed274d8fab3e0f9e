/*
 * Builds a lineup from a key/value feed: groups of players per team, and formations whose lines
 * hold players placed by position number. An "LB" key closes the current group and formation and
 * opens new ones with the same name. "LC" closes the pending lines and picks the team, and "LD"
 * sets up empty slots for each line. Each player row starts with "LH"; endRow adds the player to
 * the group and, if it has a valid position, puts it in a slot. State carries across rows, so key
 * order matters. endFeed flushes whatever is still open.
 */
package eu.ralravik.javalib.parser.event.detail;

import eu.ralravik.javalib.data.event.lineup.GroupType;
import eu.ralravik.javalib.data.event.lineup.Lineup;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.data.event.lineup.PlayerType;
import eu.ralravik.javalib.data.event.lineup.Team;
import eu.ralravik.javalib.data.event.lineup.builder.FormationBuilder;
import eu.ralravik.javalib.data.event.lineup.builder.FormationLineBuilder;
import eu.ralravik.javalib.data.event.lineup.builder.GroupBuilder;
import eu.ralravik.javalib.data.event.lineup.builder.IncidentBuilder;
import eu.ralravik.javalib.data.event.lineup.builder.LineupBuilder;
import eu.ralravik.javalib.data.event.lineup.builder.PlayerBuilder;
import eu.ralravik.javalib.data.event.lineup.factory.ModelFactory;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.utils.NumberUtils;
import eu.ralravik.javalib.utils.StringUtils;

public class LineupParser implements Parser<Lineup> {

	private final ModelFactory modelFactory;
	private LineupBuilder lineupBuilder;
	private GroupBuilder groupBuilder;
	private FormationBuilder formationBuilder;
	private FormationLineBuilder[] formationLineBuilders;
	private PlayerBuilder playerBuilder;
	/**
	 * Index of the player's line; -1 means the player has no position.
	 */
	private int playerFormationLineId;
	/**
	 * Zero-based slot within that line.
	 */
	private int playerFormationLinePos;
	private Team team;
	private Player[][] players;
	/**
	 * Number of slots in each line; null once the lines have been flushed.
	 */
	private int[] formationLineDisposition;
	private PlayerType playerType;
	/**
	 * Last positioned goalkeeper per team; it fills an empty first slot of the first line.
	 */
	private Player playerGoalkeeperHome;
	private Player playerGoalkeeperAway;
	private boolean isRowPlayer = false;
	/**
	 * A formation is kept only if at least one player in it had a position.
	 */
	private boolean isPlayerInFormation;

	public LineupParser(ModelFactory modelFactory) {
		this.modelFactory = modelFactory;

	}

	@Override
	public void startFeed(Lineup model) {
		lineupBuilder = new LineupBuilder(modelFactory.lineup());
		// The formation name stays empty unless an "LA" key sets it.
		lineupBuilder.setFormationName("");
	}

	@Override
	public void endFeed(Lineup model) {
		// The lines are added to the formation before the formation is built, so this order must
		// hold.
		addGroupIfCreated();
		addFormationLinesIfCreated();
		addFormationIfCreated();
	}

	@Override
	public void startRow(Lineup model) {
	}

	@Override
	public void endRow(Lineup model) {
		// Rows without a player id, such as formation rows, add no player.
		if (isRowPlayer) {
			addPlayerIfCreated();
			isRowPlayer = false;
		}
	}

	@Override
	public Lineup getParsedModel() {
		// Builds from the builder each time it is called.
		return lineupBuilder.build();
	}

	@Override
	public void parse(Lineup model, String key, String value) {
		ParsedKeys parsedKey = ParsedKeys.getByIdent(key);

		if (parsedKey != null) {
			switch (parsedKey) {
				case MODEL_NAME:
					lineupBuilder.setFormationName(value);
					break;
				case FORMATION_NAME:
					addGroupIfCreated();
					groupBuilder = new GroupBuilder(modelFactory.group());
					groupBuilder.setName(value);

					// The lines still belong to the previous formation, so they are flushed before
					// that formation is replaced.
					addFormationLinesIfCreated();
					addFormationIfCreated();
					formationBuilder = new FormationBuilder(modelFactory.formation());
					formationBuilder.setName(value);
					isPlayerInFormation = false;
					break;

				case PLAYER_GROUP_TYPE:
					groupBuilder.setType(GroupType.getById(NumberUtils.parseIntSafe(value), GroupType.OTHERS));
					break;

				case FORMATION_LINE:
					// Flushing uses the current team to pick home or away, so it must run before
					// the team changes.
					addFormationLinesIfCreated();
					// A value of 1 means home; any other value means away.
					team = (NumberUtils.parseIntSafe(value) == 1) ? Team.HOME : Team.AWAY;
					break;

				case FORMATION_DISPOSTION:
					// For example, "1-4-4-2" gives four lines with 1, 4, 4 and 2 slots. Negative
					// counts are raised to 0 so the array size is valid.
					formationLineDisposition = StringUtils.splitIntBy(value, "\\-");
					formationLineBuilders = new FormationLineBuilder[formationLineDisposition.length];
					players = new Player[formationLineDisposition.length][];

					for (int i = 0; i < formationLineBuilders.length; i++) {
						formationLineBuilders[i] = new FormationLineBuilder(modelFactory.formationLine());
						if (formationLineDisposition[i] < 0) {
							formationLineDisposition[i] = 0;
						}
						players[i] = new Player[formationLineDisposition[i]];
					}

					break;

				case PLAYER_ID:
					// Resets the state for each player so that type, number and position do not
					// carry over from the previous player.
					isRowPlayer = true;
					playerBuilder = new PlayerBuilder(modelFactory.player());
					playerBuilder.setTeam(team);
					playerBuilder.setNumber(-1);
					playerFormationLineId = -1;
					playerType = null;
					break;

				case PLAYER_TYPE:
					playerType = PlayerType.getById(NumberUtils.parseIntSafe(value), PlayerType.PLAYER);
					playerBuilder.setType(playerType);
					break;

				case PLAYER_FULL_NAME:
					playerBuilder.setName(value);
					break;

				case SHORT_NAME:
					playerBuilder.setShortName(value);
					break;

				case PLAYER_POSITION:
					int position = NumberUtils.parseIntSafe(value, -1);
					if (position != -1 && formationLineDisposition != null) {
						isPlayerInFormation = true;
						// Walk through the lines until the position falls inside one of them
						int i;
						for (i = 0; i < formationLineDisposition.length && position - formationLineDisposition[i] > 0; i++) {
							position -= formationLineDisposition[i];
						}
						playerFormationLineId = i;
						playerFormationLinePos = position - 1;
					}
					break;

				case PLAYER_NUMBER:
					// "0" counts as no number, so the -1 set at the start of the player stays.
					int number = (!value.equals("0")) ? NumberUtils.parseIntSafe(value, -1) : -1;
					if (number != -1) {
						playerBuilder.setNumber(number);
					}
					break;

				case PLAYER_COUNTRY:
					int countryId = NumberUtils.parseIntSafe(value, -1);
					if (countryId != -1) {
						playerBuilder.setCountryId(countryId);
					}
					break;

				case PLAYER_INCIDENT:
					int incidentId = NumberUtils.parseIntSafe(value, -1);
					if (incidentId != -1) {
						// Each incident key adds one more incident to the player.
						playerBuilder.addIncident(
								new IncidentBuilder(modelFactory.incident())
										.setId(incidentId)
										.build()
						);
					}
					break;

			}
		}
	}

	/**
	 * Always clears the builder, so a second call adds nothing.
	 */
	private void addGroupIfCreated() {
		if (groupBuilder != null) {
			lineupBuilder.addGroup(groupBuilder.build());
		}
		groupBuilder = null;
	}

	private void addFormationLinesIfCreated() {
		if (formationLineDisposition != null) {
			boolean isHome = (team == Team.HOME);
			for (int line = 0; line < formationLineBuilders.length; line++) {
				for (int pos = 0; pos < players[line].length; pos++) {
					Player player = players[line][pos];
					if (player == null) {

						Player gkfix;
						if (isHome) {
							gkfix = playerGoalkeeperHome;
						} else {
							gkfix = playerGoalkeeperAway;
						}

						if (line == 0 && pos == 0 && gkfix != null) {
							formationLineBuilders[line].addPlayer(gkfix);
						} else {
							formationLineBuilders[line].addPlayer(Player.EMPTY_PLAYER_PLACEHOLDER);
						}

					} else {
						formationLineBuilders[line].addPlayer(player);
					}
				}

				if (isHome) {
					formationBuilder.addHomeLine(formationLineBuilders[line].build());
				} else {
					formationBuilder.addAwayLine(formationLineBuilders[line].build());
				}
			}
			// Clearing this makes later calls do nothing until the next "LD" key.
			formationLineDisposition = null;
		}
	}

	private void addFormationIfCreated() {
		// A formation with no positioned player is dropped.
		if (isPlayerInFormation && formationBuilder != null) {
			lineupBuilder.addFormation(formationBuilder.build());
		}
		formationBuilder = null;
	}

	private void addPlayerIfCreated() {
		if (playerBuilder != null) {
			Player p = playerBuilder.build();
			// Any team other than HOME, including null, goes to the away side.
			if (team == Team.HOME) {
				groupBuilder.addHomePlayer(p);
			} else {
				groupBuilder.addAwayPlayer(p);
			}

			if (playerFormationLineId != -1) {
				if (players != null && players.length > playerFormationLineId
						&& playerFormationLinePos >= 0 && playerFormationLinePos < players[playerFormationLineId].length) {
					players[playerFormationLineId][playerFormationLinePos] = p;
				}

				// A goalkeeper is remembered only if it had a position, even when that position
				// falls outside the slots.
				if (playerType == PlayerType.GOALKEEPER) {
					if (team == Team.HOME) {
						playerGoalkeeperHome = p;
					} else {
						playerGoalkeeperAway = p;
					}
				}
			}

			playerBuilder = null;
		}
	}

	private enum ParsedKeys {
		MODEL_NAME("LA"),
		FORMATION_NAME("LB"),
		FORMATION_LINE("LC"),
		FORMATION_DISPOSTION("LD"),

		PLAYER_ID("LH"),
		PLAYER_FULL_NAME("LI"),
		PLAYER_NUMBER("LJ"),
		SHORT_NAME("LN"),
		PLAYER_POSITION("LL"),
		PLAYER_COUNTRY("LO"),
		PLAYER_INCIDENT("LII"),
		PLAYER_POSITION_ID("LK"),
		PLAYER_TYPE("LG"),
		PLAYER_GROUP_TYPE("LGT");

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
