/*
 * Stage lengths and display switches that drive the stage-time formatter.
 */
package eu.ralravik.RalraVik_cz.data.event.formatter.stageTime;

/**
 * Config for formatter
 */
public interface StageTimeConfig {
	int getFirstHalf();
	int getSecondHalf();
	int getExtraTime();
	boolean hasSeconds();
	boolean isAddOvertimeMinutes();
}
