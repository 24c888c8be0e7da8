/*
 * Holds the four phases of a door's cycle, with checks that group them as moving or as
 * closing-side.
 */
package dalvevio.malisisdoorsrevived.door;

public enum DoorState {
    CLOSED,
    CLOSING,
    OPENED,
    OPENING;

    public boolean isMoving() {
        return this == CLOSING || this == OPENING;
    }

    public boolean isClosingOrClosed() {
        return this == CLOSING || this == CLOSED;
    }

    /**
     * An out-of-range ordinal, such as -1 or 4, gives CLOSED instead of throwing.
     */
    public static DoorState byOrdinal(int ordinal) {
        DoorState[] values = values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : CLOSED;
    }
}
