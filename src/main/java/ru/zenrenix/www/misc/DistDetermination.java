package ru.zenrenix.www.misc;

/**
 * How the taximeter measures distance: by GPS, by the on-board computer (OBD), or one first and
 * the other when the first has no fresh data.
 */
public enum DistDetermination {
    onlyGPS(0),
    onlyOnBoard(1),
    firstGPSLaterOnBoard(2),
    firstOnBoardLaterGPS(3);

    private final int number;

    DistDetermination(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public static DistDetermination parseOf(int value) {
        for (DistDetermination d : values()) {
            if (d.number == value) {
                return d;
            }
        }
        return onlyGPS;
    }

    public boolean isFirstGPS() {
        return this == onlyGPS || this == firstGPSLaterOnBoard;
    }

    public boolean isFirstOnBoard() {
        return this == onlyOnBoard || this == firstOnBoardLaterGPS;
    }

    public boolean isFirstOnBoardLaterGPS() {
        return this == firstOnBoardLaterGPS;
    }

    public boolean isFirstGPSLaterOnBoard() {
        return this == firstGPSLaterOnBoard;
    }

    public boolean isUseOnBoardForTaximeter() {
        return this != onlyGPS;
    }
}
