// Replacement of MalisisCore, written from its callers in MalisisDoors.
package dalvevio.malisiscorerevived.multiblock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * The invisible block at every position of a multi-block structure but its origin. It hands
 * neighbour changes, clicks, shapes, mining speed and pick-block to the controller block at the
 * origin; removing it breaks the whole structure. It drops nothing itself.
 */
public class MultiBlockPartBlock extends Block implements EntityBlock {
    public MultiBlockPartBlock(BlockBehaviour.Properties properties) {
        // Shapes come from the controller, so they are neither cached nor occluding.
        super(properties.noLootTable().noOcclusion().dynamicShape());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new MultiBlockPartBlockEntity(pos, state);
    }

    /** The origin when a controller stands there, else null. */
    private static @Nullable BlockPos controllerOrigin(BlockGetter level, BlockPos pos) {
        BlockPos origin = MultiBlockHelper.getOrigin(level, pos);
        return origin != null && level.getBlockState(origin).getBlock() instanceof IMultiBlockController ? origin : null;
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock,
                                   @Nullable Orientation orientation, boolean movedByPiston) {
        BlockPos origin = controllerOrigin(level, pos);
        if (origin != null) {
            BlockState originState = level.getBlockState(origin);
            ((IMultiBlockController) originState.getBlock()).onPartNeighborChanged(originState, level, origin, pos,
                    neighborBlock, orientation);
        }
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hit) {
        BlockPos origin = controllerOrigin(level, pos);
        if (origin == null) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        BlockState originState = level.getBlockState(origin);
        return ((IMultiBlockController) originState.getBlock()).useItemOnPart(stack, originState, level, origin, pos,
                player, hand, hit);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        BlockPos origin = controllerOrigin(level, pos);
        return origin == null ? InteractionResult.PASS
                : level.getBlockState(origin).useWithoutItem(level, player, hit.withPosition(origin));
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return partShape(level, pos, ctx, false);
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return partShape(level, pos, ctx, true);
    }

    private static VoxelShape partShape(BlockGetter level, BlockPos pos, CollisionContext ctx, boolean collision) {
        BlockPos origin = controllerOrigin(level, pos);
        if (origin == null) {
            return Shapes.empty();
        }
        BlockState originState = level.getBlockState(origin);
        return ((IMultiBlockController) originState.getBlock()).getPartShape(originState, level, origin, pos, ctx,
                collision);
    }

    @Override
    protected float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        // Mined like the origin block, so an unbreakable controller has unbreakable parts.
        BlockPos origin = controllerOrigin(level, pos);
        return origin == null ? super.getDestroyProgress(state, player, level, pos)
                : level.getBlockState(origin).getDestroyProgress(player, level, origin);
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // A player takes the structure down as if breaking its origin: drops only when they could
        // harvest the origin, and none in creative.
        if (level.getBlockEntity(pos) instanceof MultiBlockPartBlockEntity be && be.getOrigin() != null) {
            BlockPos origin = be.getOrigin();
            be.breakOrigin(!player.isCreative() && level.getBlockState(origin).canHarvestBlock(level, origin, player));
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData,
                                       Player player) {
        BlockPos origin = controllerOrigin(level, pos);
        if (origin == null) {
            return ItemStack.EMPTY;
        }
        BlockState originState = level.getBlockState(origin);
        return originState.getBlock().getCloneItemStack(level, origin, originState, includeData, player);
    }
}
