package ru.zenrenix.www.misc;

/**
 * Taximeter states in the order a trip goes through them: reset and initialised for an order,
 * driving to the client (Moving) or waiting for him, the calculation running (Started) or paused
 * (Stoped), the final route calculation, terminated, finished.
 */
public enum TaximeterState {
    None(0),
    Reseted(1),
    Inited(2),
    Moving(3),
    Waiting(4),
    Started(5),
    Stoped(6),
    CalcRoute(7),
    Terminated(8),
    Finish(9);

    private final int value;

    TaximeterState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public boolean isNone() {
        return this == None;
    }

    public boolean isInited() {
        return this == Inited;
    }

    public boolean isMoving() {
        return this == Moving;
    }

    public boolean isWaiting() {
        return this == Waiting;
    }

    public boolean isStarted() {
        return this == Started;
    }

    public boolean isStoped() {
        return this == Stoped;
    }

    public boolean isCalcRouteByTM() {
        return this == CalcRoute;
    }

    public boolean isTerminated() {
        return this == Terminated;
    }

    public boolean isFinish() {
        return this == Finish;
    }

    /** The calculation is running or paused. */
    public boolean isTaximeterStarted() {
        return this == Started || this == Stoped;
    }

    /** The calculation has been started for this order (it may be over by now). */
    public boolean isAfterTaximeterStarted() {
        return value >= Started.value;
    }

    public boolean isInitialized() {
        return this == Inited || isAfterTaximeterStarted();
    }

    /** Distance is counted while the calculation runs and while driving to the client. */
    public boolean isCalcDistance() {
        return this == Started || this == Moving;
    }

    /** States in which the one-second taximeter timer has to run. */
    public boolean isStartTaximeterTimer() {
        return this == Started || this == Moving || this == Waiting;
    }

    public boolean isCanNotStartWaiting() {
        return this == Waiting || isAfterTaximeterStarted();
    }

    public static TaximeterState parse(String name) {
        for (TaximeterState state : values()) {
            if (state.name().equalsIgnoreCase(name))
                return state;
        }
        return None;
    }

    public static TaximeterState valueOf(int value) {
        for (TaximeterState state : values()) {
            if (state.value == value)
                return state;
        }
        return None;
    }
}
