// Stand-in for Minecraft (net.minecraft.server.level.ServerPlayerGameMode): a player's clicks and block breaking,
// in the game's order.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /**
     * A right click on a block: the cancellable RightClickBlock event, then the block's useItemOn, then (for an
     * item that leaves it to the empty hand) useWithoutItem, then the item's useOn. Sneaking with an item in hand
     * skips the block unless the item lets sneaking through.
     */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.getBlockPos();
        PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit));
        if (event.isCanceled()) return event.getCancellationResult();
        boolean hasItem = !player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty();
        boolean bypass = player.getMainHandItem().doesSneakBypassUse(level, pos, player)
                && player.getOffhandItem().doesSneakBypassUse(level, pos, player);
        if (!(player.isSecondaryUseActive() && hasItem && !bypass)) {
            BlockState state = level.getBlockState(pos);
            InteractionResult result = state.useItemOn(player.getItemInHand(hand), level, player, hand, hit);
            if (result.consumesAction()) return result;
            if (result == InteractionResult.TRY_WITH_EMPTY_HAND && hand == InteractionHand.MAIN_HAND) {
                result = level.getBlockState(pos).useWithoutItem(level, player, hit);
                if (result.consumesAction()) return result;
            }
        }
        if (stack.isEmpty()) return InteractionResult.PASS;
        int count = stack.getCount();
        InteractionResult result = stack.useOn(new UseOnContext(player, hand, hit));
        if (player.isCreative()) stack.setCount(count);
        return result;
    }

    /** Breaks a block: drops only when the player may harvest it and is not in creative. */
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.level();
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return false;
        BlockState broken = state.getBlock().playerWillDestroy(level, pos, state, player);
        boolean canHarvest = broken.canHarvestBlock(level, pos, player);
        boolean removed = level.removeBlock(pos, false);
        if (removed && canHarvest && !player.isCreative()) Block.dropResources(broken, level, pos);
        return removed;
    }
}
