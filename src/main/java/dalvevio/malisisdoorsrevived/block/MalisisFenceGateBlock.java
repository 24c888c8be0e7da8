/*
 * A single-block fence gate keeps its state in a FenceGateBlockEntity at its own position, so
 * getGate is a direct lookup. Copy appearances get the same mining, harvest and drop delegation as
 * the door. Hand use may first turn the gate and its paired gate to face the player's direction,
 * then toggles through the entity. Redstone changes and block-triggering explosions are passed to
 * the entity, which does the actual opening and closing, and collision is removed while the entity
 * reports movement.
 */
package dalvevio.malisisdoorsrevived.block;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import dalvevio.malisiscorerevived.util.BlockEntityUtils;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.FenceGateBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorAppearance;
import dalvevio.malisisdoorsrevived.door.DoorDescriptor;
import dalvevio.malisisdoorsrevived.door.IDoorBlock;
import dalvevio.malisisdoorsrevived.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * Single-block fence gate driven by a {@link FenceGateBlockEntity}. The block itself renders invisible.
 */
public class MalisisFenceGateBlock extends FenceGateBlock implements EntityBlock, IDoorBlock {

    protected final DoorDescriptor descriptor;
    protected final DoorAppearance appearance;
    /**
     * The supplier overrides asItem when set; clone stacks never carry settings either way.
     */
    @Nullable
    protected final Supplier<? extends Item> item;

    public MalisisFenceGateBlock(WoodType type, BlockBehaviour.Properties properties, DoorDescriptor descriptor,
                                 DoorAppearance appearance, @Nullable Supplier<? extends Item> item) {
        // Shapes are not cached, since collision depends on whether the block entity is moving.
        super(type, properties.dynamicShape());
        this.descriptor = descriptor;
        this.appearance = appearance;
        this.item = item;
    }

    @Override
    public DoorDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public DoorAppearance getAppearance() {
        return appearance;
    }

    @Override
    public Item asItem() {
        return item != null ? item.get() : super.asItem();
    }

    @Override
    protected float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        if (appearance instanceof DoorAppearance.Copy copy) {
            // A Copy appearance gives the gate the copied block's mining speed.
            return copy.copyState(state).getDestroyProgress(player, level, pos);
        }
        return super.getDestroyProgress(state, player, level, pos);
    }

    @Override
    public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) {
        if (appearance instanceof DoorAppearance.Copy copy) {
            return copy.copyState(state).canHarvestBlock(level, pos, player);
        }
        return super.canHarvestBlock(state, level, pos, player);
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        if (appearance instanceof DoorAppearance.Copy copy && getLootTable().isEmpty()) {
            // Drops come from the copied block only when this gate has no loot table.
            return copy.copyState(state).getDrops(params);
        }
        return super.getDrops(state, params);
    }

    @Nullable
    public static FenceGateBlockEntity getGate(BlockGetter level, BlockPos pos) {
        // Returns null when no FenceGateBlockEntity is found at the position; the block type is
        // not checked.
        return BlockEntityUtils.getBlockEntity(FenceGateBlockEntity.class, level, pos);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Every gate state gets an entity, since the gate has no second half.
        return new FenceGateBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                            BlockEntityType<T> type) {
        // The type check guards the cast, which relies on gate entities also being DoorBlockEntity
        // instances so the shared tick can drive them.
        if (type != ModBlockEntities.FENCE_GATE.get()) return null;
        return (tickLevel, tickPos, tickState, tickEntity) -> DoorBlockEntity.tick(tickLevel, tickPos, tickState,
                (DoorBlockEntity) tickEntity);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    /** Toggles the gate; when opening toward the player, it first turns to face away from them. */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        FenceGateBlockEntity te = getGate(level, pos);
        if (te == null) return InteractionResult.PASS;
        // The client only reports SUCCESS; turning and toggling happen on the server.
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        // Computed before the toggle, so it also chooses the game event afterwards.
        boolean willOpen = te.getDoorState().isClosingOrClosed();
        if (willOpen) {
            Direction playerFacing = player.getDirection();
            // Example: a player facing north clicks a closed gate facing south; FACING becomes
            // north, and the paired gate is turned to north as well so both swing the same way.
            if (state.getValue(FACING) == playerFacing.getOpposite()) {
                FenceGateBlockEntity doubleDoor = te.getDoubleDoor();
                level.setBlock(pos, state.setValue(FACING, playerFacing), Block.UPDATE_ALL);
                if (doubleDoor != null) {
                    // The paired gate's own current state is used, so only its FACING changes.
                    level.setBlock(doubleDoor.getBlockPos(), doubleDoor.getBlockState().setValue(FACING, playerFacing),
                            Block.UPDATE_ALL);
                }
            }
        }

        te.openOrCloseDoor();
        level.gameEvent(player, willOpen ? GameEvent.BLOCK_OPEN : GameEvent.BLOCK_CLOSE, pos);
        return InteractionResult.CONSUME;
    }

    @Override
    protected void onExplosionHit(BlockState state, ServerLevel level, BlockPos pos, Explosion explosion,
                                  BiConsumer<ItemStack, BlockPos> dropConsumer) {
        // Block-triggering explosions toggle an unpowered gate and return early, so super never
        // handles the block.
        if (explosion.getBlockInteraction() == Explosion.BlockInteraction.TRIGGER_BLOCK) {
            FenceGateBlockEntity te = getGate(level, pos);
            if (te != null && explosion.canTriggerBlocks() && !state.getValue(POWERED)) {
                te.openOrCloseDoor();
            }
            return;
        }
        super.onExplosionHit(state, level, pos, explosion, dropConsumer);
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock,
                                   @Nullable Orientation orientation, boolean movedByPiston) {
        if (level.isClientSide()) return;

        // Track the redstone signal; the block entity handles opening and closing.
        boolean powered = level.hasNeighborSignal(pos);
        // Re-reading an unchanged signal stops the entity from getting repeated power notices.
        if (state.getValue(POWERED) == powered) return;

        // UPDATE_CLIENTS syncs POWERED without sending more neighbor updates.
        level.setBlock(pos, state.setValue(POWERED, powered), Block.UPDATE_CLIENTS);

        FenceGateBlockEntity te = getGate(level, pos);
        if (te != null) {
            // If the entity is missing, POWERED is still updated but nothing moves.
            te.onPowerChanged(powered);
        }
    }

    /** No collision while the gate is moving. */
    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        FenceGateBlockEntity te = getGate(level, pos);
        // When the gate is not moving, the vanilla collision for the current FACING and OPEN state
        // is used.
        if (te != null && te.isMoving()) return Shapes.empty();
        return super.getCollisionShape(state, level, pos, context);
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData,
                                       Player player) {
        // Unlike the door, the clone stack never gets the entity's settings.
        return new ItemStack(asItem());
    }
}
