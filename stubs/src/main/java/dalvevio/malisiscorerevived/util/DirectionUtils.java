// Replacement of MalisisCore, written from its callers in MalisisDoors.
package dalvevio.malisiscorerevived.util;

import net.minecraft.core.Direction;

public final class DirectionUtils {
    /**
     * Horizontal facings in quarter-turn order: each step is the turn (x, z) -> (z, -x), i.e.
     * +90 degrees about Y, so the index is the number of turns from SOUTH.
     */
    private static final Direction[] TURNS = {Direction.SOUTH, Direction.EAST, Direction.NORTH, Direction.WEST};

    private DirectionUtils() {
    }

    /** Quarter turns from SOUTH to the facing: SOUTH 0, EAST 1, NORTH 2, WEST 3; UP and DOWN 0. */
    public static int getRotationCount(Direction direction) {
        return switch (direction) {
            case EAST -> 1;
            case NORTH -> 2;
            case WEST -> 3;
            default -> 0;
        };
    }

    /** Turns a horizontal direction by count quarter turns (negative counts turn back); UP and DOWN stay. */
    public static Direction rotate(Direction direction, int count) {
        if (direction.getAxis() == Direction.Axis.Y) {
            return direction;
        }
        return TURNS[Math.floorMod(getRotationCount(direction) + count, 4)];
    }
}
