/*
 * An invisible controller block for a forcefield whose shape and open state live in a
 * ForcefieldBlockEntity at the origin. As an IMultiBlockController it answers shape and
 * interaction queries for other part positions too. It looks up the origin's entity and delegates
 * to it, passing the part position along. Using a ForcefieldItem drains charge scaled by the field
 * size: sneaking removes the field, otherwise it toggles. Liquids cannot be placed in it, mobs do
 * not path through it, and pick-block gives the controller item.
 */
package dalvevio.malisisdoorsrevived.block;

import dalvevio.malisiscorerevived.multiblock.IMultiBlockController;
import dalvevio.malisiscorerevived.util.BlockEntityUtils;
import dalvevio.malisisdoorsrevived.blockentity.ForcefieldBlockEntity;
import dalvevio.malisisdoorsrevived.item.ForcefieldItem;
import dalvevio.malisisdoorsrevived.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public class ForcefieldBlock extends Block implements EntityBlock, IMultiBlockController, LiquidBlockContainer {
    public ForcefieldBlock(BlockBehaviour.Properties properties) {
        // dynamicShape is needed because the shape comes from the block entity and changes at
        // runtime; noOcclusion stops it hiding neighbouring faces.
        super(properties.dynamicShape().noOcclusion());
    }

    @Nullable
    public static ForcefieldBlockEntity getForcefield(BlockGetter level, BlockPos origin) {
        // Null when the origin holds no ForcefieldBlockEntity.
        return BlockEntityUtils.getBlockEntity(ForcefieldBlockEntity.class, level, origin);
    }

    @Override
    @Nullable
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ForcefieldBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // No block model is rendered for this block.
        return RenderShape.INVISIBLE;
    }

    @Override
    protected boolean propagatesSkylightDown(BlockState state) {
        return true;
    }

    public VoxelShape getPartShape(BlockState originState, BlockGetter level, BlockPos origin, BlockPos partPos,
                                   CollisionContext context, boolean collision) {

        // The entity is always fetched at origin, and partPos is handed to it so it can return the
        // shape of that particular cell.
        ForcefieldBlockEntity be = getForcefield(level, origin);
        // Without an entity there is no collision, but the outline is still a full cube, so the
        // block can be selected.
        if (be == null)
            return collision ? Shapes.empty() : Shapes.block();

        return be.getShape(partPos, collision);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // For the controller block itself, origin and part position are the same.
        return getPartShape(state, level, pos, pos, context, false);
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return getPartShape(state, level, pos, pos, context, true);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return useItemOnPart(stack, state, level, pos, pos, player, hand, hit);
    }

    @Override
    public InteractionResult useItemOnPart(ItemStack stack, BlockState originState, Level level, BlockPos origin, BlockPos partPos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Any other item returns TRY_WITH_EMPTY_HAND, so the game falls through to empty-hand
        // handling.
        if (!(stack.getItem() instanceof ForcefieldItem item))
            return InteractionResult.TRY_WITH_EMPTY_HAND;

        // The client only reports success; all drain and state changes happen on the server.
        if (level.isClientSide())
            return InteractionResult.SUCCESS;

        var be = getForcefield(level, origin);
        if (be == null)
            return InteractionResult.CONSUME;

        // Cost scales with size. For example, a size of 10 costs 200 to remove or 50 to toggle,
        // and nothing happens unless drain returns true.
        int size = be.getSize();
        if (player.isShiftKeyDown()) {
            if (item.drain(stack, 20 * size, player)) {
                level.removeBlock(origin, false);
                level.playSound(null, origin, SoundEvents.BEACON_DEACTIVATE, SoundSource.BLOCKS, 1, 1);
            }
        } else {
            if (item.drain(stack, 5 * size, player)) {
                be.switchForcefield();
                // The sound is chosen after switching, so a field that has just opened plays the
                // deactivate sound.
                level.playSound(null, origin, be.isOpened() ? SoundEvents.BEACON_DEACTIVATE : SoundEvents.BEACON_ACTIVATE, SoundSource.BLOCKS, 0.5f, 1.5f);
            }
        }

        // CONSUME is returned on the server whether or not the drain succeeded.
        return InteractionResult.CONSUME;
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData, Player player) {
        // Always a plain controller item with no data copied from the entity.
        return new ItemStack(ModItems.FORCEFIELD_CONTROLLER.get());
    }

    @Override
    public boolean canPlaceLiquid(@Nullable LivingEntity player, BlockGetter level, BlockPos pos, BlockState state, Fluid fluid) {
        // Refusing liquids keeps water and lava out of the field's cells.
        return false;
    }

    @Override
    public boolean placeLiquid(LevelAccessor level, BlockPos pos, BlockState state, FluidState fluidState) {
        return false;
    }

    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType type) {
        return false;
    }
}
