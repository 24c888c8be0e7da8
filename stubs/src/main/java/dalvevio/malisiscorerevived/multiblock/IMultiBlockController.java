// Replacement of MalisisCore, written from its callers in MalisisDoors.
package dalvevio.malisiscorerevived.multiblock;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * The block at the origin of a multi-block structure. The part blocks at the other positions
 * (MultiBlockPartBlock) hand their neighbour changes, item use and shapes to it.
 */
public interface IMultiBlockController {
    /** Quarter turns of the structure (see DirectionUtils). */
    default int getRotation(BlockState state) {
        return 0;
    }

    /** Every position of the structure, the origin included. */
    default List<BlockPos> getPositions(BlockPos origin, BlockState state) {
        return List.of(origin);
    }

    /** A neighbour of the part at partPos changed; by default, handled as a change next to the origin. */
    default void onPartNeighborChanged(BlockState originState, Level level, BlockPos origin, BlockPos partPos,
                                       Block neighborBlock, @Nullable Orientation orientation) {
        originState.handleNeighborChanged(level, origin, neighborBlock, orientation, false);
    }

    /** An item was used on the part at partPos; by default the click goes on as an empty-hand use. */
    default InteractionResult useItemOnPart(ItemStack stack, BlockState originState, Level level, BlockPos origin,
                                            BlockPos partPos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    /** The outline (collision false) or collision shape of the part at partPos, in its own block. */
    VoxelShape getPartShape(BlockState originState, BlockGetter level, BlockPos origin, BlockPos partPos,
                            CollisionContext ctx, boolean collision);
}
