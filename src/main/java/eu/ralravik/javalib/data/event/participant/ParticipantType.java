/*
 * Maps participant ids 1 and 2 to HOME and AWAY; getById returns null for any other id.
 */
package eu.ralravik.javalib.data.event.participant;

public enum ParticipantType {
	HOME(1), AWAY(2);
	
	final int id;
	
	ParticipantType(int id) {
		this.id = id;
	}
	
	public static ParticipantType getById(int id) {
		for(final ParticipantType type : values()) {
			if (type.id == id) return type;
		}
		return null;
	}
}
