/*
 * Makes a vanilla trapdoor hand its open/close movement, outline and collision to the
 * TrapDoorBlockEntity that getDoor finds at its position, while the block state keeps POWERED and
 * WATERLOGGED. Clicks, block-triggering explosions and neighbour redstone changes all lead to that
 * entity's openOrCloseDoor or onPowerChanged; if no entity is found, each path passes or falls
 * back to vanilla trapdoor behaviour. With a Copy appearance, mining speed, harvest checks, drops
 * and random ticks come from the state that copyState derives, and a matching held item replaces
 * the trapdoor with that state. The block's own model is never drawn, because its render shape is
 * invisible.
 */
package dalvevio.malisisdoorsrevived.block;

import java.util.List;
import java.util.function.Supplier;

import dalvevio.malisiscorerevived.util.BlockEntityUtils;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.TrapDoorBlockEntity;
import dalvevio.malisisdoorsrevived.door.DoorAppearance;
import dalvevio.malisisdoorsrevived.door.DoorDescriptor;
import dalvevio.malisisdoorsrevived.door.IDoorBlock;
import dalvevio.malisisdoorsrevived.door.RedstoneBehavior;
import dalvevio.malisisdoorsrevived.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jspecify.annotations.Nullable;

public class MalisisTrapDoorBlock extends TrapDoorBlock implements EntityBlock, IDoorBlock {

	/**
	 * Kept as its own field because onExplosionHit asks it whether wind charges may open this
	 * trapdoor.
	 */
	protected final BlockSetType blockSetType;
	protected final DoorDescriptor descriptor;
	protected final DoorAppearance appearance;
	/**
	 * Optional item supplier; when null, asItem and pick-block fall back to the item vanilla links
	 * to the block.
	 */
	protected final @Nullable Supplier<? extends Item> item;

	public MalisisTrapDoorBlock(BlockSetType type, Properties properties, DoorDescriptor descriptor,
			DoorAppearance appearance, @Nullable Supplier<? extends Item> item) {
		// dynamicShape(): lets us vary the collision/outline AABB per-instance via getShape() overrides.
		super(type, properties.dynamicShape());
		this.blockSetType = type;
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
		// The supplier is read on each call rather than in the constructor, so the item only has
		// to exist by the time asItem is first asked.
		return item != null ? item.get() : super.asItem();
	}

	// Copy appearance — delegate mining interactions and drops to the copy block's state so the
	// door block takes on the correct hardness/speed.

	@Override
	protected float getDestroyProgress(net.minecraft.world.level.block.state.BlockState state, net.minecraft.world.entity.player.Player player,
			net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos) {
		// Mining progress is computed as if the player were breaking the copied state at this
		// position, so hardness and tool speed follow the copied block.
		if (appearance instanceof DoorAppearance.Copy copy) {
			return copy.copyState(state).getDestroyProgress(player, level, pos);
		}
		return super.getDestroyProgress(state, player, level, pos);
	}

	@Override
	public boolean canHarvestBlock(net.minecraft.world.level.block.state.BlockState state, net.minecraft.world.level.BlockGetter level,
			net.minecraft.core.BlockPos pos, net.minecraft.world.entity.player.Player player) {
		// Harvest checks use the copied state too, so a correct tool for the copied block is also
		// correct for this trapdoor.
		if (appearance instanceof DoorAppearance.Copy copy) {
			return copy.copyState(state).canHarvestBlock(level, pos, player);
		}
		return super.canHarvestBlock(state, level, pos, player);
	}

	@Override
	protected List<net.minecraft.world.item.ItemStack> getDrops(net.minecraft.world.level.block.state.BlockState state,
			net.minecraft.world.level.storage.loot.LootParams.Builder params) {
		// The copied block's drops are used only when this block has no loot table of its own;
		// once a loot table is set, the normal drop path wins even for Copy appearances.
		if (appearance instanceof DoorAppearance.Copy copy && getLootTable().isEmpty()) {
			return copy.copyState(state).getDrops(params);
		}
		return super.getDrops(state, params);
	}

	/**
	 * Helper to get the DoorBlockEntity at the given position.
	 */
	public static @Nullable DoorBlockEntity getDoor(BlockGetter level, BlockPos pos) {
		// Looks only for a TrapDoorBlockEntity and may return null, which every caller in this
		// class checks before using the result.
		return BlockEntityUtils.getBlockEntity(TrapDoorBlockEntity.class, level, pos);
	}

	// EntityBlock

	@Override
	public @Nullable BlockEntity newBlockEntity(BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {
		// Each placed trapdoor gets a TrapDoorBlockEntity, which is the entity type getDoor looks
		// for.
		return new TrapDoorBlockEntity(pos, state);
	}

	@Override
	public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(
			Level level, net.minecraft.world.level.block.state.BlockState state, BlockEntityType<T> type) {
		// A ticker is only returned for the TRAPDOOR entity type, and the cast below relies on
		// that check; the same ticker is returned on client and server.
		if (type != ModBlockEntities.TRAPDOOR.get()) return null;
		return (lvl, pos, st, be) -> DoorBlockEntity.tick(lvl, pos, st, (DoorBlockEntity) be);
	}

	// Rendering

	@Override
	protected RenderShape getRenderShape(net.minecraft.world.level.block.state.BlockState state) {
		// The block model is never rendered, whatever the block state.
		return RenderShape.INVISIBLE;
	}

	// Interaction — item-triggered appearance change on copy trapdoors

	@Override
	protected net.minecraft.world.InteractionResult useItemOn(net.minecraft.world.item.ItemStack stack,
			net.minecraft.world.level.block.state.BlockState state, Level level, BlockPos pos,
			net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand,
			net.minecraft.world.phys.BlockHitResult hit) {
		if (appearance instanceof DoorAppearance.Copy copy) {
			// When the held item changes a Copy trapdoor, the state now at pos goes through
			// copyState and replaces the block, and the method returns PASS without the vanilla
			// trapdoor handling below.
			if (copy.isChangedBy(stack)) {
				// This replaces the trapdoor at pos with the state copyState returns for the
				// current world state. UPDATE_ALL notifies both neighbours and clients.
				level.setBlock(pos, copy.copyState(level.getBlockState(pos)), UPDATE_ALL);
				return net.minecraft.world.InteractionResult.PASS;
			}
		}
		// Any other item, or any non-Copy appearance, gets the vanilla trapdoor item handling.
		return super.useItemOn(stack, state, level, pos, player, hand, hit);
	}

	// Copy appearance — forward random ticks to the copy block.

	@Override
	protected void randomTick(net.minecraft.world.level.block.state.BlockState state,
			net.minecraft.server.level.ServerLevel level, BlockPos pos,
			net.minecraft.util.RandomSource random) {
		// Non-Copy appearances do nothing on a random tick, since super is not called.
		if (appearance instanceof DoorAppearance.Copy copy) {
			copy.copyState(state).randomTick(level, pos, random);
		}
	}

	// Interaction — open/close via the block entity, respecting the descriptor's
	// RedstoneBehavior (e.g. REDSTONE_ONLY blocks manual toggling).

	@Override
	protected net.minecraft.world.InteractionResult useWithoutItem(net.minecraft.world.level.block.state.BlockState state,
			Level level, BlockPos pos, net.minecraft.world.entity.player.Player player,
			net.minecraft.world.phys.BlockHitResult hit) {
		// Checks run in a fixed order: no entity or REDSTONE_ONLY passes on both sides, the client
		// then reports SUCCESS without toggling, and only the server checks the lock and moves the
		// door.
		DoorBlockEntity be = getDoor(level, pos);
		if (be == null) return net.minecraft.world.InteractionResult.PASS;
		RedstoneBehavior behavior = be.getDescriptor().getRedstoneBehavior();
		if (behavior == RedstoneBehavior.REDSTONE_ONLY) return net.minecraft.world.InteractionResult.PASS;
		if (level.isClientSide()) return net.minecraft.world.InteractionResult.SUCCESS;
		// A locked, powered door swallows the click with CONSUME, so it neither toggles nor passes
		// the click on.
		if (behavior == RedstoneBehavior.REDSTONE_LOCK && be.isPowered()) {
			return net.minecraft.world.InteractionResult.CONSUME;
		}
		be.openOrCloseDoor();
		// The door state is read after the toggle, so a door that has just started closing emits
		// BLOCK_CLOSE and one that has started opening emits BLOCK_OPEN.
		level.gameEvent(player, be.getDoorState().isClosingOrClosed() ? GameEvent.BLOCK_CLOSE : GameEvent.BLOCK_OPEN, pos);
		return net.minecraft.world.InteractionResult.CONSUME;
	}

	// Block-triggering explosions (e.g. wind charges) toggle the door instead of breaking it.

	@Override
	protected void onExplosionHit(net.minecraft.world.level.block.state.BlockState state,
			net.minecraft.server.level.ServerLevel level, BlockPos pos, net.minecraft.world.level.Explosion explosion,
			java.util.function.BiConsumer<net.minecraft.world.item.ItemStack, BlockPos> dropConsumer) {
		// Only explosions that trigger blocks are handled here, and the early return means such an
		// explosion never breaks this trapdoor or drops it, even when none of the toggle
		// conditions hold.
		if (explosion.getBlockInteraction() == net.minecraft.world.level.Explosion.BlockInteraction.TRIGGER_BLOCK) {
			DoorBlockEntity be = getDoor(level, pos);
			// Toggles only if an entity is present, the explosion may trigger blocks, the block
			// set allows wind-charge opening and the POWERED state is false.
			if (be != null && explosion.canTriggerBlocks()
					&& this.blockSetType.canOpenByWindCharge() && !state.getValue(POWERED)) {
				be.openOrCloseDoor();
			}
			return; // suppress all destructive behaviour
		}
		// Explosions of any other interaction type get vanilla handling.
		super.onExplosionHit(state, level, pos, explosion, dropConsumer);
	}

	@Override
	protected void neighborChanged(net.minecraft.world.level.block.state.BlockState state, Level level, BlockPos pos,
			net.minecraft.world.level.block.Block neighborBlock, net.minecraft.world.level.redstone.@Nullable Orientation orientation,
			boolean movedByPiston) {
		// Power is only tracked on the server; the state change below reaches clients through the
		// block update.
		if (level.isClientSide()) return;
		boolean powered = level.hasNeighborSignal(pos);
		// Leaving when the signal matches the stored POWERED value stops repeated neighbour
		// updates from firing onPowerChanged again.
		if (powered == state.getValue(POWERED)) return;
		net.minecraft.world.level.block.state.BlockState newState = state.setValue(POWERED, powered);
		// A waterlogged trapdoor schedules a water tick so the water inside keeps flowing after
		// the state change.
		if (state.getValue(WATERLOGGED)) {
			level.scheduleTick(pos, net.minecraft.world.level.material.Fluids.WATER,
					net.minecraft.world.level.material.Fluids.WATER.getTickDelay(level));
		}
		// UPDATE_CLIENTS sends the new POWERED value to clients without notifying neighbours.
		level.setBlock(pos, newState, UPDATE_CLIENTS);
		// The block state is written before the entity is told about the change, so POWERED is
		// already current when onPowerChanged runs.
		DoorBlockEntity be = getDoor(level, pos);
		if (be == null) return;
		RedstoneBehavior behavior = be.getDescriptor().getRedstoneBehavior();
		// Only STANDARD and REDSTONE_ONLY doors move with power; with any other behaviour the
		// change is just stored in POWERED.
		if (behavior == RedstoneBehavior.STANDARD || behavior == RedstoneBehavior.REDSTONE_ONLY) {
			be.onPowerChanged(powered);
		}
	}

	// Shape — outline and collision come from the block entity.

	@Override
	protected net.minecraft.world.phys.shapes.VoxelShape getShape(net.minecraft.world.level.block.state.BlockState state,
			BlockGetter level, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) {
		DoorBlockEntity be = getDoor(level, pos);
		// Without an entity the vanilla trapdoor shape is used, so a missing entity still leaves a
		// selectable, solid block.
		if (be == null) return super.getShape(state, level, pos, context);
		return be.getShape(false, false); // outline (selection)
	}

	@Override
	protected net.minecraft.world.phys.shapes.VoxelShape getCollisionShape(
			net.minecraft.world.level.block.state.BlockState state,
			BlockGetter level, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) {
		DoorBlockEntity be = getDoor(level, pos);
		// Collision also falls back to the vanilla shape when there is no entity.
		if (be == null) return super.getCollisionShape(state, level, pos, context);
		return be.getShape(false, true); // collision
	}

	// Pick-block support

	@Override
	public net.minecraft.world.item.ItemStack getCloneItemStack(net.minecraft.world.level.LevelReader level, BlockPos pos,
			net.minecraft.world.level.block.state.BlockState state, boolean includeData,
			net.minecraft.world.entity.player.Player player) {
		// Pick-block always gives a single stack of asItem and ignores includeData, so no block
		// entity data is put on the stack.
		return new net.minecraft.world.item.ItemStack(this.asItem());
	}
}
