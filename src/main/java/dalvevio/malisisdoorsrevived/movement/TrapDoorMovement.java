package dalvevio.malisisdoorsrevived.movement;

import dalvevio.malisiscorerevived.animation.Transformation;
import dalvevio.malisiscorerevived.animation.Rotation;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;

import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

/**
 * A trapdoor turning a quarter on the hinge along its back edge (the -z side of the model frame):
 * a bottom trapdoor lifts up, a top one drops down, both to stand against that side, as vanilla
 * trapdoors do.
 */
public class TrapDoorMovement implements IDoorMovement {
    @Override
    public @Nullable Transformation<?> getTransformation(DoorBlockEntity be, DoorPart part) {
        if (part != DoorPart.DOOR) {
            return null;
        }
        boolean top = isTop(be);
        return IDoorMovement.directed(be, new Rotation(0, top ? 90 : -90).aroundAxis(1, 0, 0)
                .offset(0, top ? HINGE : -HINGE, -HINGE).forTicks(be.getOpeningTime()));
    }

    @Override
    public AABB getOpenBox(DoorBlockEntity be, boolean top) {
        return new AABB(0, 0, 0, 1, 1, THICKNESS);
    }

    private static boolean isTop(DoorBlockEntity be) {
        BlockState state = be.getBlockState();
        return state.hasProperty(TrapDoorBlock.HALF) && state.getValue(TrapDoorBlock.HALF) == Half.TOP;
    }
}
