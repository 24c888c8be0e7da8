/*
 * A two-block-tall door keeps its state in a block entity at the lower position, and getDoor maps
 * either half to that entity, so every handler below reaches the same object. Hand use, setOpen
 * and neighbor updates check the descriptor's RedstoneBehavior and then call the entity's open,
 * close or power methods. The entity also supplies the outline and collision shapes. When the
 * appearance is a Copy, mining speed, harvest checks, drops and random ticks go to the copied
 * state, and a matching held item rewrites the lower half. An optional item supplier decides both
 * asItem and whether pick-block stacks carry the door's settings.
 */
package dalvevio.malisisdoorsrevived.block;

import java.util.List;
import java.util.function.Supplier;

import dalvevio.malisiscorerevived.util.BlockEntityUtils;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorAppearance;
import dalvevio.malisisdoorsrevived.door.DoorDescriptor;
import dalvevio.malisisdoorsrevived.door.IDoorBlock;
import dalvevio.malisisdoorsrevived.door.RedstoneBehavior;
import dalvevio.malisisdoorsrevived.registry.ModBlockEntities;
import dalvevio.malisisdoorsrevived.registry.ModDataComponents;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * Two-part door whose lower half owns the {@link DoorBlockEntity}; the top half has no block entity
 * and forwards its queries to the lower half. The block itself renders invisible.
 */
public class MalisisDoorBlock extends DoorBlock implements EntityBlock, IDoorBlock {

    protected final DoorDescriptor descriptor;
    protected final DoorAppearance appearance;
    /**
     * When null, asItem falls back to the vanilla door item, and getCloneItemStack copies the
     * entity's settings onto the stack.
     */
    @Nullable protected final Supplier<? extends Item> item;

    public MalisisDoorBlock(BlockSetType type, BlockBehaviour.Properties properties, DoorDescriptor descriptor,
                            DoorAppearance appearance, @Nullable Supplier<? extends Item> item) {
        // dynamicShape stops the game from caching this block's shapes, because getShape and
        // getCollisionShape read the block entity and change while the door moves.
        super(type, properties.dynamicShape());
        this.descriptor = descriptor;
        this.appearance = appearance;
        this.item = item;
    }

    public MalisisDoorBlock(BlockSetType type, BlockBehaviour.Properties properties, DoorDescriptor descriptor,
                            DoorAppearance appearance) {
        // Passing a null supplier selects the vanilla asItem and the settings-carrying clone
        // stack.
        this(type, properties, descriptor, appearance, null);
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
            // A Copy appearance makes the door break at the copied block's speed instead of this
            // block's own hardness.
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
        // The copied block's drops are used only when this block has no loot table of its own;
        // otherwise the normal loot applies.
        if (appearance instanceof DoorAppearance.Copy copy && getLootTable().isEmpty()) {
            return copy.copyState(state).getDrops(params);
        }
        return super.getDrops(state, params);
    }

    @Nullable
    public static DoorBlockEntity getDoor(@Nullable BlockGetter level, BlockPos pos) {
        // Returns null for a null level, for a position holding another block type, or when no
        // DoorBlockEntity is found.
        if (level == null) return null;
        BlockState state = level.getBlockState(pos);
        if (!(state.getBlock() instanceof MalisisDoorBlock)) return null;
        // An upper half at y=65 is looked up at y=64, so both halves resolve to one entity.
        if (isTop(state)) {
            pos = pos.below();
        }
        return BlockEntityUtils.getBlockEntity(DoorBlockEntity.class, level, pos);
    }

    public static boolean isTop(BlockState state) {
        // States without a HALF property count as lower, so they get a block entity and a ticker.
        return state.hasProperty(DoorBlock.HALF) && state.getValue(DoorBlock.HALF) == DoubleBlockHalf.UPPER;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The upper half gets no entity, which is why getDoor shifts upper positions down one
        // block.
        if (isTop(state)) return null;
        return createBlockEntity(pos, state);
    }

    /** Creates the lower half's block entity; subclasses may override. */
    protected DoorBlockEntity createBlockEntity(BlockPos pos, BlockState state) {
        return new DoorBlockEntity(pos, state);
    }

    protected BlockEntityType<? extends DoorBlockEntity> getBlockEntityType() {
        return ModBlockEntities.DOOR.get();
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                            BlockEntityType<T> type) {
        // The type check guards the cast in the lambda, and returning null for the upper half
        // means only the lower entity ticks.
        if (isTop(state) || type != getBlockEntityType()) return null;
        return (tickLevel, tickPos, tickState, tickEntity) -> DoorBlockEntity.tick(tickLevel, tickPos, tickState,
                (DoorBlockEntity) tickEntity);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hit) {
        if (appearance instanceof DoorAppearance.Copy copy && copy.isChangedBy(stack)) {
            // Whichever half is clicked, the lower half's current state is passed through
            // copyState and written back with full updates.
            BlockPos target = isTop(state) ? pos.below() : pos;
            level.setBlock(target, copy.copyState(level.getBlockState(target)), Block.UPDATE_ALL);
            // PASS is returned even after the state is rewritten.
            return InteractionResult.PASS;
        }
        return super.useItemOn(stack, state, level, pos, player, hand, hit);
    }

    /** Forward to the copied block's random tick. */
    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (appearance instanceof DoorAppearance.Copy copy) {
            // With any other appearance nothing happens here, because super.randomTick is never
            // called.
            copy.copyState(state).randomTick(level, pos, random);
        }
    }

    /** Toggles the door by hand, unless its redstone behavior forbids it. */
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        DoorBlockEntity te = getDoor(level, pos);
        if (te == null) return InteractionResult.PASS;

        RedstoneBehavior redstoneBehavior = te.getDescriptor().getRedstoneBehavior();
        // REDSTONE_ONLY doors ignore hand use on both client and server, before the client-side
        // return.
        if (redstoneBehavior == RedstoneBehavior.REDSTONE_ONLY) return InteractionResult.PASS;

        // The client only reports SUCCESS; the toggle itself runs on the server.
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        // Under REDSTONE_LOCK, a signal on this door or its paired door swallows the click without
        // moving either one.
        if (redstoneBehavior == RedstoneBehavior.REDSTONE_LOCK && (te.isPowered() || te.isDoubleDoorPowered())) {
            return InteractionResult.CONSUME;
        }

        te.openOrCloseDoor();
        // The event is picked after the toggle, so a door that is now closing or closed emits
        // BLOCK_CLOSE.
        level.gameEvent(player, te.getDoorState().isClosingOrClosed() ? GameEvent.BLOCK_CLOSE : GameEvent.BLOCK_OPEN,
                pos);
        return InteractionResult.CONSUME;
    }

    @Override
    public void setOpen(@Nullable Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
        // Calls for other blocks or on the client are ignored, and the same redstone rules as hand
        // use apply below.
        if (!state.is(this) || level.isClientSide()) return;

        DoorBlockEntity te = getDoor(level, pos);
        if (te == null) return;

        RedstoneBehavior redstoneBehavior = te.getDescriptor().getRedstoneBehavior();
        if (redstoneBehavior == RedstoneBehavior.REDSTONE_ONLY) return;
        if (redstoneBehavior == RedstoneBehavior.REDSTONE_LOCK && (te.isPowered() || te.isDoubleDoorPowered())) return;

        // open and close report whether anything changed, and the game event fires only in that
        // case.
        boolean changed = open ? te.open() : te.close();
        if (changed) {
            level.gameEvent(entity, open ? GameEvent.BLOCK_OPEN : GameEvent.BLOCK_CLOSE, pos);
        }
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock,
                                   @Nullable Orientation orientation, boolean movedByPiston) {
        if (level.isClientSide()) return;

        DoorBlockEntity te = getDoor(level, pos);
        if (te == null) return;

        // Power counts if either half has a signal: for an upper half at y=65, both y=65 and y=64
        // are checked.
        BlockPos other = isTop(state) ? pos.below() : pos.above();
        boolean powered = level.hasNeighborSignal(pos) || level.hasNeighborSignal(other);
        // Updates caused by this same block type, such as the other half changing, never rewrite
        // POWERED.
        boolean fromOtherBlock = !this.defaultBlockState().is(neighborBlock);
        if (fromOtherBlock && powered != state.getValue(POWERED)) {
            // UPDATE_CLIENTS syncs the new POWERED value without sending further neighbor updates.
            level.setBlock(pos, state.setValue(POWERED, powered), Block.UPDATE_CLIENTS);

            RedstoneBehavior redstoneBehavior = te.getDescriptor().getRedstoneBehavior();
            // REDSTONE_LOCK doors still record POWERED but are not moved; that flag only blocks
            // hand use and setOpen.
            if (redstoneBehavior == RedstoneBehavior.STANDARD
                    || redstoneBehavior == RedstoneBehavior.REDSTONE_ONLY) {
                te.onPowerChanged(powered);
            }
        }

        // updateCentered runs on every server-side neighbor change, even when power stayed the
        // same.
        te.updateCentered();
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer,
                            ItemStack stack) {
        // super places the upper half first; the entity is then looked up and recentered on the
        // server only.
        super.setPlacedBy(level, pos, state, placer, stack);
        DoorBlockEntity te = getDoor(level, pos);
        if (te != null && !level.isClientSide()) {
            te.updateCentered();
        }
    }

    /** Delegate to the lower half's block entity for the outline shape. */
    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        DoorBlockEntity te = getDoor(level, pos);
        // Before the entity exists, the vanilla door shape is used.
        if (te == null) return super.getShape(state, level, pos, context);
        // The same entity method serves both shapes, with false here and true in
        // getCollisionShape.
        return te.getShape(isTop(state), false);
    }

    /** Delegate to the lower half's block entity for collision shape. */
    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        DoorBlockEntity te = getDoor(level, pos);
        if (te == null) return super.getCollisionShape(state, level, pos, context);
        return te.getShape(isTop(state), true);
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData,
                                       Player player) {
        ItemStack stack = new ItemStack(asItem());
        DoorBlockEntity te = getDoor(level, pos);
        // Settings are attached only when there is no item supplier and the entity has settings,
        // so supplier-backed doors clone as plain items.
        if (item == null && te != null && te.getSettings() != null) {
            stack.set(ModDataComponents.DOOR_SETTINGS.get(), te.getSettings());
        }
        return stack;
    }
}
