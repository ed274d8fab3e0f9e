/*
 * Maps numeric participant type ids to enum constants, with UNKNOWN as the fallback.
 */
package eu.ralravik.javalib.data.ranking;

public enum ParticipantType {
	TEAM(1), NATIONAL(17), PLAYER(2), UNKNOWN(-1);

	private final int id;

	ParticipantType(int id) {
		this.id = id;
	}

	/**
	 * Scans every constant in declaration order; any id that matches none (for example 5) yields
	 * UNKNOWN rather than null.
	 */
	public static ParticipantType getById(int id) {
		for (ParticipantType t : values()) {
			if (t.id == id) {
				return t;
			}
		}

		return UNKNOWN;
	}
}
