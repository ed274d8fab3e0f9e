package eu.ralravik.RalraVik_cz.data.event.formatter.stageTime;

/**
 * Getters delegate to the sport config, which must be set first. The seconds and overtime flags
 * are true only when the sport config and the caller both allow them.
 */
public class FormatterConfigImpl implements StageTimeConfig {
	private StageTimeConfig sportStageTimeConfig;
	private boolean allowSeconds;
	private boolean allowOvertimeMinutes;

	/**
	 * Resets for reuse. Until setSportStageTimeConfig is called again, every getter throws
	 * NullPointerException.
	 */
	public void recycle() {
		sportStageTimeConfig = null;
		allowSeconds = false;
		allowOvertimeMinutes = false;
	}

	@Override
	public int getFirstHalf() {
		return sportStageTimeConfig.getFirstHalf();
	}

	@Override
	public int getSecondHalf() {
		return sportStageTimeConfig.getSecondHalf();
	}

	@Override
	public int getExtraTime() {
		return sportStageTimeConfig.getExtraTime();
	}

	@Override
	public boolean hasSeconds() {
		return sportStageTimeConfig.hasSeconds() && allowSeconds;
	}

	@Override
	public boolean isAddOvertimeMinutes() {
		return sportStageTimeConfig.isAddOvertimeMinutes() && allowOvertimeMinutes;
	}

	public void setSportStageTimeConfig(StageTimeConfig stageTimeConfig) {
		this.sportStageTimeConfig = stageTimeConfig;
	}

	/**
	 * Set if use seconds or not.
	 * Real value is calculated also with sport config.
	 * @param allowSeconds allowSeconds
	 */
	public void setAllowSeconds(boolean allowSeconds) {
		this.allowSeconds = allowSeconds;
	}

	/**
	 * Set if use overTime minutes or not.
	 * Real value is calculated also with sport config.
	 * @param allowOvertimeMinutes allowOvertimeMinutes
	 */
	public void setAllowOvertimeMinutes(boolean allowOvertimeMinutes) {
		this.allowOvertimeMinutes = allowOvertimeMinutes;
	}
}
