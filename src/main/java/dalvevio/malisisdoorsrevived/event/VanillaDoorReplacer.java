/*
 * Swaps vanilla and integrated doors, trapdoors and fence gates for their animated counterparts in
 * the world. getReplacement decides from the config whether a block has an animated version.
 * replace rewrites the block at a position by copying every shared property onto the replacement,
 * and handles both halves of a door. The placement handler converts blocks on the server as soon
 * as they are placed. The right-click handler converts on first use and then forwards the click to
 * the new block. Nothing is replaced until the server config has loaded.
 */
package dalvevio.malisisdoorsrevived.event;

import dalvevio.malisisdoorsrevived.animated.AnimatedCopies;
import dalvevio.malisisdoorsrevived.animated.DoorIntegration;
import dalvevio.malisisdoorsrevived.config.MalisisDoorsConfig;
import dalvevio.malisisdoorsrevived.door.DoorAppearance;
import dalvevio.malisisdoorsrevived.door.IDoorBlock;
import dalvevio.malisisdoorsrevived.door.RedstoneBehavior;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.jspecify.annotations.Nullable;

public class VanillaDoorReplacer {

    /**
     * Returns null while the server config is unloaded, or when the block's integration or vanilla
     * category is switched off in config; otherwise returns whatever ModBlocks.getAnimated maps
     * the block to, which may be null.
     */
    @Nullable
    public static Block getReplacement(Block block) {
        if (!MalisisDoorsConfig.SERVER_SPEC.isLoaded()) return null;
        DoorIntegration integration = AnimatedCopies.getIntegration(block);
        // A block tied to an integration is only replaced while that integration's mod id is
        // enabled in the config.
        if (integration != null && !MalisisDoorsConfig.INTEGRATIONS.get(integration.modId()).get()) return null;
        if (block instanceof DoorBlock && !MalisisDoorsConfig.ANIMATE_VANILLA_DOORS.get()) return null;
        if (block instanceof TrapDoorBlock && !MalisisDoorsConfig.ANIMATE_VANILLA_TRAPDOORS.get()) return null;
        if (block instanceof FenceGateBlock && !MalisisDoorsConfig.ANIMATE_VANILLA_FENCE_GATES.get()) return null;
        return ModBlocks.getAnimated(block);
    }

    /**
     * Returns the lower-half state that was written, or null when nothing was replaced; a click on
     * either door half converts the whole door.
     */
    @Nullable
    public static BlockState replace(LevelAccessor level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        Block replacement = getReplacement(state.getBlock());
        if (replacement == null) return null;
        if (state.getBlock() instanceof DoorBlock) {
            // For an upper half the work moves to the block below, because the lower half's state
            // is the one copied onto both halves.
            if (state.getValue(DoorBlock.HALF) == DoubleBlockHalf.UPPER) {
                pos = pos.below();
                state = level.getBlockState(pos);
                // The block below must already be the replacement or map to it; any other block
                // there aborts without changes.
                if (state.getBlock() != replacement && getReplacement(state.getBlock()) != replacement) return null;
            }
        }
        // Starts from the replacement's default state and overlays every property both blocks
        // share, such as facing or open.
        BlockState newState = copyProperties(state, replacement.defaultBlockState());
        // The flag sends the change to clients and does not include the neighbour-update flag.
        level.setBlock(pos, newState, Block.UPDATE_CLIENTS);
        if (newState.getBlock() instanceof DoorBlock) {
            BlockPos above = pos.above();
            BlockState top = level.getBlockState(above);
            // The upper half is derived from the new lower state with HALF set to UPPER, and is
            // skipped if it is already the replacement.
            if (top.getBlock() != replacement) {
                level.setBlock(above, newState.setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), Block.UPDATE_CLIENTS);
            }
        }
        return newState;
    }

    /**
     * Properties that exist only on the replacement keep their default values.
     */
    private static BlockState copyProperties(BlockState from, BlockState to) {
        for (Property<?> prop : from.getProperties()) {
            if (to.hasProperty(prop)) {
                to = copyProperty(from, to, prop);
            }
        }
        return to;
    }

    /**
     * Binds the wildcard property to one type T so that getValue and setValue agree.
     */
    private static <T extends Comparable<T>> BlockState copyProperty(BlockState from, BlockState to, Property<T> property) {
        return to.setValue(property, from.getValue(property));
    }

    /**
     * Runs on the server only; the returned state is not used.
     */
    public static void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        if (event.getLevel().isClientSide()) return;
        replace(event.getLevel(), event.getPos());
    }

    /**
     * Converts a block on its first right-click, unless the click should fall through to normal
     * handling.
     */
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        Player player = event.getEntity();
        BlockPos pos = event.getPos();

        if (player.isSpectator()) return;

        BlockState state = level.getBlockState(pos);

        Block replacement = getReplacement(state.getBlock());
        if (replacement == null) return;

        // Doors that respond only to redstone are left alone and are not opened by hand.
        if (replacement instanceof IDoorBlock doorBlock
            && doorBlock.getDescriptor().getRedstoneBehavior() == RedstoneBehavior.REDSTONE_ONLY) return;

        // Sneaking while holding an item lets that item's own use run instead.
        if (player.isSecondaryUseActive() && !player.getItemInHand(event.getHand()).isEmpty()) return;

        // An item that would change a copied appearance is passed on so it can apply that change.
        if (replacement instanceof IDoorBlock doorBlock
            && doorBlock.getAppearance() instanceof DoorAppearance.Copy copy
            && copy.isChangedBy(player.getItemInHand(event.getHand()))) return;

        // The event is cancelled on both sides so the old block's own use never runs.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);

        // Only the server converts, and only for the main hand, so a single click is not handled
        // twice.
        if (!level.isClientSide() && event.getHand() == InteractionHand.MAIN_HAND) {
            if (replace(level, pos) == null) return;
            // The converted block receives the same click, so the first use both replaces and
            // toggles it.
            level.getBlockState(pos).useWithoutItem(level, player, event.getHitVec());
        }
    }
}
