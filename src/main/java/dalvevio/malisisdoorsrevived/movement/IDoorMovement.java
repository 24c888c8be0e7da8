package dalvevio.malisisdoorsrevived.movement;

import dalvevio.malisiscorerevived.animation.Transformation;
import dalvevio.malisiscorerevived.animation.Translation;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;

import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

/**
 * How a door moves. Transformations act in the renderer's model frame: block-centred, after the
 * facing turn, the model drawn facing south with a closed door panel against the north side (z 0
 * to 3/16 from the corner). They run from the closed pose (0 ticks) to the open pose (the opening
 * time) and backwards while the door is closing or closed, so the pose at
 * {@link DoorBlockEntity#getElapsedTime(float)} is always the one to draw.
 */
public interface IDoorMovement {
    /** Thickness of a door or trapdoor panel. */
    float THICKNESS = 3 / 16f;
    /** Distance from the block centre to the middle of a panel lying against a side: the hinge line. */
    float HINGE = 0.5f - THICKNESS / 2;

    /** The transformation of a part, or null for a part this movement leaves where it is. */
    @Nullable Transformation<?> getTransformation(DoorBlockEntity be, DoorPart part);

    /** Whether the part is drawn at this moment. */
    default boolean shouldRender(DoorBlockEntity be, DoorPart part) {
        return true;
    }

    /**
     * The box the open door fills in its lower (or upper) block, block-local in the model frame; it
     * may reach out of the block, only the part inside counts. Null leaves the block free, as for a
     * door that slides out of it.
     */
    default @Nullable AABB getOpenBox(DoorBlockEntity be, boolean top) {
        return null;
    }

    /** Plays the transformation backwards while the door is closing or closed. */
    static <T extends Transformation<T>> T directed(DoorBlockEntity be, T transformation) {
        return transformation.reversed(be.getDoorState().isClosingOrClosed());
    }

    /** A stretch of the timeline where nothing moves, to wait for or after another part. */
    static Translation pause(int ticks) {
        return new Translation(0, 0, 0).forTicks(ticks);
    }

    /** Whether the door's hinge is on its right, the -x side of the model frame. */
    static boolean isHingeRight(DoorBlockEntity be) {
        BlockState state = be.getBlockState();
        return state.hasProperty(DoorBlock.HINGE) && state.getValue(DoorBlock.HINGE) == DoorHingeSide.RIGHT;
    }
}
