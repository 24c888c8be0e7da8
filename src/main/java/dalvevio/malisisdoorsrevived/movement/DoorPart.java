package dalvevio.malisisdoorsrevived.movement;

/**
 * The pieces of a door that its renderer moves on their own, each asking the movement for its
 * transformation.
 */
public enum DoorPart {
    /** Lower and upper half of a two-block door; the bottom and top latches of the hi-tech door. */
    BOTTOM,
    TOP,
    /** The moving body of an OBJ door, a hatch or a trapdoor. */
    DOOR,
    /** The handle or wheel of an OBJ door or hatch. */
    HANDLE,
    /** The two leaves of fence gates and big doors. */
    LEFT,
    RIGHT
}
