/*
 * Hands out the StandingsEntityWrapper that reports which standings feeds need updating.
 */
package eu.ralravik.javalib.data;

public interface StandingsEntityFactory {
    StandingsEntityWrapper make();
}
