package dalvevio.malisisdoorsrevived.blockentity;

import dalvevio.malisisdoorsrevived.door.DoorState;
import dalvevio.malisisdoorsrevived.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

/**
 * A saloon door: it swings open away from the player walking into it, which way is remembered for
 * the saloon door movement, and falls shut once nobody is left in it or in its double door.
 */
public class SaloonDoorBlockEntity extends DoorBlockEntity {
    /** Whether the door swings backward, towards the side it faces; forward is into its block. */
    private boolean backward;

    public SaloonDoorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SALOON_DOOR.get(), pos, state);
    }

    public boolean isBackward() {
        return backward;
    }

    /**
     * Opens the door and its double door away from a player, backward for a player coming from the
     * side it faces. A door still closing keeps its way, so it turns back without a jump.
     */
    public void swingOpen(boolean backward) {
        if (doorState == DoorState.CLOSED) {
            this.backward = backward;
            if (getDoubleDoor() instanceof SaloonDoorBlockEntity pair && pair.doorState == DoorState.CLOSED) {
                pair.backward = backward;
            }
        }
        open();
    }

    @Override
    protected void tick() {
        super.tick();
        if (level.isClientSide() || doorState != DoorState.OPENED) {
            return;
        }
        AABB area = new AABB(worldPosition).expandTowards(0, 1, 0);
        DoorBlockEntity pair = getDoubleDoor();
        if (pair != null) {
            area = area.minmax(new AABB(pair.getBlockPos()).expandTowards(0, 1, 0));
        }
        if (level.getEntitiesOfClass(Player.class, area, player -> !player.isSpectator()).isEmpty()) {
            close();
        }
    }

    @Override
    protected void readSyncData(ValueInput input) {
        super.readSyncData(input);
        backward = input.getBooleanOr("backward", backward);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putBoolean("backward", backward);
    }
}
