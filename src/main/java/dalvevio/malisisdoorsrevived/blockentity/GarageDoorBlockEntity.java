package dalvevio.malisisdoorsrevived.blockentity;

import java.util.ArrayList;
import java.util.List;

import dalvevio.malisiscorerevived.util.BlockEntityUtils;
import dalvevio.malisisdoorsrevived.door.DoorState;
import dalvevio.malisisdoorsrevived.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

/**
 * A garage door is a column of panels. The top panel drives the state of all of them.
 */
public class GarageDoorBlockEntity extends DoorBlockEntity {
    /** Ticks of opening time added per panel. */
    public static final int PANEL_TIME = 10;

    /**
     * Null means no deferred signal; a newer signal overwrites an older one.
     */
    private Boolean pendingPower;

    public GarageDoorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.GARAGE_DOOR.get(), pos, state);
    }

    /** Gets the adjacent garage door panel in the given direction, if any. */
    public @Nullable GarageDoorBlockEntity getDoor(Direction dir) {
        if (level == null) {
            return null;
        }

        GarageDoorBlockEntity be = BlockEntityUtils.getBlockEntity(GarageDoorBlockEntity.class,
                level, worldPosition.relative(dir));
        if (be == null || be.getDirection() != getDirection()) {
            return null;
        }
        // Side neighbors only need the same facing. Vertical neighbors must also share the door
        // state, so a panel in another state ends the column.
        return dir.getAxis() != Direction.Axis.Y || be.getDoorState() == getDoorState() ? be : null;
    }

    public GarageDoorBlockEntity getTopDoor() {
        GarageDoorBlockEntity be = this, up;
        int i = 0;
        // The 256 cap stops the walk on an overly long chain.
        while ((up = be.getDoor(Direction.UP)) != null && i++ < 256) {
            be = up;
        }
        return be;
    }

    public boolean isTopDoor() {
        return getDoor(Direction.UP) == null;
    }

    /** Gets all the panels of this door, from top to bottom. */
    public List<GarageDoorBlockEntity> getDoors() {
        List<GarageDoorBlockEntity> doors = new ArrayList<>();
        GarageDoorBlockEntity be = getTopDoor();
        int i = 0;
        while (be != null && i++ < 256) {
            doors.add(be);
            be = be.getDoor(Direction.DOWN);
        }
        return doors;
    }

    @Override
    public int getOpeningTime() {
        // Scales with the column height; for example, 4 panels give 40 ticks.
        return getTopDoor().getDoors().size() * PANEL_TIME;
    }

    /**
     * Garage doors never form double doors.
     */
    @Override
    public DoorBlockEntity getDoubleDoor() {
        return null;
    }

    /** Only the top panel handles power changes and sets the state of every panel. */
    @Override
    public void onPowerChanged(boolean powered) {
        GarageDoorBlockEntity top = getTopDoor();
        if (top != this) {
            top.onPowerChanged(powered);
            return;
        }

        DoorState target = powered ? DoorState.OPENING : DoorState.CLOSING;
        // Returning when the door is already moving to or at the target also ends the neighbor
        // recursion below: the neighbor calls back into this door, which now matches.
        if (doorState == target
                || doorState == (powered ? DoorState.OPENED : DoorState.CLOSED)) {
            return;
        }

        for (GarageDoorBlockEntity be : getDoors()) {
            be.setDoorState(target);
        }

        // Propagate to connected doors in the same orientation
        Direction side = getDirection().getClockWise();
        for (Direction dir : new Direction[] { side, side.getOpposite() }) {
            GarageDoorBlockEntity be = getDoor(dir);
            if (be != null) {
                be.onPowerChanged(powered);
            }
        }
    }

    /**
     * Applies a signal change to the top panel, deferring it until the door has
     * stopped moving.
     */
    public void onSignalChanged(boolean powered) {
        GarageDoorBlockEntity top = getTopDoor();
        if (top.isMoving()) {
            top.pendingPower = powered;
        } else {
            top.onPowerChanged(powered);
        }
    }

    @Override
    protected void tick() {
        // Read while every panel still shares the motion, before the top panel's ends.
        List<GarageDoorBlockEntity> column = pendingPower != null ? getDoors() : List.of();
        super.tick();
        // Only the server applies a deferred signal, and only once the door has stopped moving.
        if (level.isClientSide()
                || moving
                || pendingPower == null) {
            return;
        }

        // The panels below end their motion with the top panel's, whatever order they tick in.
        for (GarageDoorBlockEntity be : column) {
            be.setDoorState(doorState);
        }
        boolean powered = pendingPower;
        pendingPower = null;
        onPowerChanged(powered);
    }

    @Override
    public void openOrCloseDoor() {
        // A door that is closing or closed opens; otherwise it closes.
        onPowerChanged(doorState.isClosingOrClosed());
    }

    /** Garage doors play no door sound. */
    @Override
    public void playSound() {
    }

    public AABB getRenderBounds() {
        int size = getDoors().size();
        // The box extends panel count + 1 blocks in every direction, for example 4 blocks for 3
        // panels.
        return new AABB(worldPosition).inflate(size + 1);
    }
}
