/*
 * Read-only snapshot of a high-availability state: the current and previous NrctHaState, whether a
 * transition happened, the last update time, the transition time and a reason text. The
 * constructor sets every value, and there are no setters. Each is... helper compares the current
 * state with one enum constant. isHaStateActiveOrStandAlone is true for ACTIVE or STAND_ALONE, so
 * standby and hot-standby give false.
 */
package com.nokia.wsrc.tapi.v2.common.utils;

public class HaStateInfo {
    private NrctHaState haState;
    private long timeStamp;
    private NrctHaState previousHaState;
    private long stateTransitionTime;
    private boolean isHaStateTransitioned;
    private String reason;

    /**
     * The argument order differs from the field order: the transition flag comes before both
     * times, and the update time stamp comes before the transition time.
     */
    public HaStateInfo(
            NrctHaState aInHaState, NrctHaState aInPreviousHaState,
            boolean aInIsHaStateTransitioned, long aInTimeStamp,
            long aInStateTransitionTime, String aInReason) {
        haState = aInHaState;
        previousHaState = aInPreviousHaState;
        isHaStateTransitioned = aInIsHaStateTransitioned;
        timeStamp = aInTimeStamp; // Last update time stamp
        stateTransitionTime = aInStateTransitionTime;
        reason = aInReason;
    }

    public NrctHaState getHaState() {
        return haState;
    }

    public NrctHaState getPreviousHaState() {
        return previousHaState;
    }

    public boolean isHaStateTransitioned() {
        return isHaStateTransitioned;
    }

    public String getStateTransitionReason() {
        return reason;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public long getStateTransitionTime() {
        return stateTransitionTime;
    }

    public boolean isHaStateActiveOrStandAlone() {
        return isHaStateActive() || isHaStateStandAlone();
    }

    public boolean isHaStateActive() {
        return (this.haState == NrctHaState.HA_STATE_ACTIVE);
    }

    public boolean isHaStateStandAlone() {
        return (this.haState == NrctHaState.HA_STATE_STAND_ALONE);
    }

    public boolean isHaStateStandby() {
        return (this.haState == NrctHaState.HA_STATE_STANDBY);
    }

    public boolean isHaStateHotStandby() {
        return (this.haState == NrctHaState.HA_STATE_HOT_STANDBY);
    }
}
