package dalvevio.malisisdoorsrevived.blockentity;

import dalvevio.malisisdoorsrevived.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class TrapDoorBlockEntity extends DoorBlockEntity
{
    /**
     * Creates a trapdoor block entity at the specified position.
     *
     * @param pos   position of the block
     * @param state block state
     */
    @SuppressWarnings("this-escape")
    public TrapDoorBlockEntity(BlockPos pos, BlockState state)
    {
        super(ModBlockEntities.TRAPDOOR.get(), pos, state);
    }

    @Override
    public DoorBlockEntity getDoubleDoor()
    {
        // Trapdoors never pair into a double door, so this is always null.
        return null;
    }
}
