/*
 * A handheld tool that builds a forcefield over a flat rectangle of blocks picked with two clicks,
 * paid for with energy stored on the stack. The first server-side use stores a corner and the game
 * time in FORCEFIELD_SELECTION. inventoryTick drops that selection once it is older than
 * SELECTION_TIMEOUT and refills energy every tick. The second use clears the selection, then
 * checks size, energy, replaceable space and permission. It places the block, sets the origin
 * ForcefieldBlockEntity's area, places multiblock parts and drains energy. A stack with no ENERGY
 * component counts as full.
 */
package dalvevio.malisisdoorsrevived.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import dalvevio.malisiscorerevived.multiblock.MultiBlockHelper;
import dalvevio.malisiscorerevived.util.AABBUtils;
import dalvevio.malisisdoorsrevived.blockentity.ForcefieldBlockEntity;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;
import dalvevio.malisisdoorsrevived.registry.ModDataComponents;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

public class ForcefieldItem extends Item {
    /**
     * Energy cap. It is also the value reported for a stack that has never stored energy.
     */
    public static final int MAX_ENERGY = 2000;
    /**
     * Charged per block of panel area. It is also the per-tick refill for creative players.
     */
    public static final int CREATE_COST = 20;
    /**
     * Used here only as the per-tick refill for holders who are not creative players.
     */
    public static final int TOGGLE_COST = 5;
    public static final int DESTROY_COST = 20;
    /**
     * Age in ticks after which a stored corner is dropped. For example, a corner stored at game
     * time 1000 is removed from tick 1101 on.
     */
    public static final int SELECTION_TIMEOUT = 100;

    /**
     * Holds the pending first corner and the game time it was stored, kept on the stack. CODEC
     * covers saved data and STREAM_CODEC covers network sync.
     */
    public record Selection(BlockPos pos, long time) {
        public static final Codec<Selection> CODEC = RecordCodecBuilder.create(instance ->
                instance.group(
                        BlockPos.CODEC.fieldOf("pos").forGetter(Selection::pos),
                        Codec.LONG.fieldOf("time").forGetter(Selection::time)
                ).apply(instance, Selection::new)
        );
        public static final StreamCodec<ByteBuf, Selection> STREAM_CODEC =
                StreamCodec.composite(
                        BlockPos.STREAM_CODEC, Selection::pos,
                        ByteBufCodecs.VAR_LONG, Selection::time,
                        Selection::new
                );
    }

    public ForcefieldItem(Properties properties) {
        // Stacking is capped at one, whatever properties are passed in.
        super(properties.stacksTo(1));
    }

    public static int getEnergy(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.ENERGY.get(), MAX_ENERGY);
    }

    public static void setEnergy(ItemStack stack, int energy) {
        // Clamped to 0..MAX_ENERGY; for example, a refill from 1995 by 20 is stored as 2000.
        stack.set(ModDataComponents.ENERGY.get(), Mth.clamp(energy, 0, MAX_ENERGY));
    }

    /**
     * Returns true when the cost is paid, or without charging for a creative player. A stack with
     * too little energy is left untouched and returns false. A null player is charged like a
     * survival one.
     */
    public boolean drain(ItemStack stack, int amount, @Nullable Player player) {
        if (player != null && player.isCreative()) return true;
        int energy = getEnergy(stack);
        if (energy < amount) return false;
        setEnergy(stack, energy - amount);
        return true;
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, @Nullable EquipmentSlot slot) {
        Selection selection = stack.get(ModDataComponents.FORCEFIELD_SELECTION.get());
        // Only runs server side, because this override receives a ServerLevel.
        if (selection != null && level.getGameTime() - selection.time() > SELECTION_TIMEOUT) {
            stack.remove(ModDataComponents.FORCEFIELD_SELECTION.get());
        }
        int energy = getEnergy(stack);
        // Refills every tick until full: 20 per tick for a creative player, 5 otherwise. An empty
        // tool held by a survival player is full after 400 ticks.
        if (energy < MAX_ENERGY) {
            setEnergy(stack, energy + (entity instanceof Player p && p.isCreative() ? CREATE_COST : TOGGLE_COST));
        }
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // The bar shows only while energy is below the cap.
        return getEnergy(stack) < MAX_ENERGY;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // Scales energy to a 13-pixel bar; for example, 1000 of 2000 gives round(6.5) = 7.
        return Math.round(13.0F * getEnergy(stack) / MAX_ENERGY);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return 0x3FC8FF;
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // The hand animation replays only when the slot or item type changes, so the per-tick
        // energy updates do not retrigger it.
        return slotChanged || oldStack.getItem() != newStack.getItem();
    }

    @Override
    public boolean doesSneakBypassUse(ItemStack stack, LevelReader level, BlockPos pos, Player player) {
        return true;
    }

    public static @Nullable Selection getSelection(ItemStack stack) {
        return stack.get(ModDataComponents.FORCEFIELD_SELECTION.get());
    }

    /**
     * @return -1 if the bounding box is invalid or its size.
     */
    public static int getDoorSize(AABB aabb) {
        // Each extent is rounded to whole blocks before the checks.
        int diffX = (int)Math.round(aabb.getXsize());
        int diffY = (int)Math.round(aabb.getYsize());
        int diffZ = (int)Math.round(aabb.getZsize());
        // Exactly one axis must be one block thick, and the other two are multiplied. A 1x3x4 box
        // gives 12 and a 3x1x3 box gives 9. A 2x2x2 box gives -1, and so does a 1x4x1 column; a
        // 1x1x1 box gives 1.
        if (diffX == 1 && diffZ != 1) return diffY * diffZ;
        else if (diffY == 1) return diffX * diffZ;
        else if (diffZ == 1 && diffX != 1) return diffX * diffY;
        return -1;
    }

    public static boolean isValid(ItemStack stack, BlockPos start, BlockPos end, boolean creative) {
        int size = getDoorSize(AABBUtils.encompassing(start, end));
        // The area must be above 1, which rejects single blocks and -1. Unless creative, energy
        // must cover area times CREATE_COST; for example, a 3x4 panel needs 240.
        return size > 1 && (creative || getEnergy(stack) >= size * ForcefieldItem.CREATE_COST);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        ItemStack stack = context.getItemInHand();
        Level level = context.getLevel();
        Player player = context.getPlayer();
        // The corner is the block in front of the clicked face, not the clicked block itself.
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        Selection selection = getSelection(stack);
        // On a first click only the server stores the corner. The client returns SUCCESS without
        // storing anything.
        if (selection == null) {
            if (!level.isClientSide()) {
                stack.set(ModDataComponents.FORCEFIELD_SELECTION.get(), new Selection(pos, level.getGameTime()));
            }
            return InteractionResult.SUCCESS;
        } else if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        // Cleared before validation, so after any failed second click the player must pick both
        // corners again.
        stack.remove(ModDataComponents.FORCEFIELD_SELECTION.get());
        BlockPos start = selection.pos();
        AABB aabb = AABBUtils.encompassing(start, pos);
        if (!isValid(stack, start, pos, player != null && player.isCreative())) {
            // Failure is signalled by a low bass note at the clicked corner.
            level.playSound(null, pos, SoundEvents.NOTE_BLOCK_BASS.value(), SoundSource.PLAYERS, 1, .5F);
            return InteractionResult.FAIL;
        }
        // The box max is treated as exclusive, so subtracting 1 from each max gives the last
        // block.
        BlockPos origin = BlockPos.containing(aabb.minX, aabb.minY, aabb.minZ);
        List<BlockPos> positions = new ArrayList<>();
        // immutable() is needed because betweenClosed reuses one mutable position while iterating.
        BlockPos.betweenClosed(origin, BlockPos.containing(aabb.maxX - 1, aabb.maxY - 1, aabb.maxZ - 1))
                .forEach(blockPos -> positions.add(blockPos.immutable()));
        BlockPlaceContext placeContext = new BlockPlaceContext(context);
        // Every cell is checked before anything is placed, so one blocked or protected cell aborts
        // with nothing placed.
        for (BlockPos p : positions) {
            if (!level.getBlockState(p).canBeReplaced(placeContext) || player != null && !level.mayInteract(player, p)) {
                level.playSound(null, pos, SoundEvents.NOTE_BLOCK_BASS.value(), SoundSource.PLAYERS, 1, .5F);
                return InteractionResult.FAIL;
            }
        }
        BlockState state = ModBlocks.FORCEFIELD.get().defaultBlockState();
        // If the block cannot be set or no ForcefieldBlockEntity appears, the use fails silently
        // and no energy is drained.
        if (!level.setBlock(origin, state, Block.UPDATE_ALL) || !(level.getBlockEntity(origin) instanceof ForcefieldBlockEntity be)) {
            return InteractionResult.FAIL;
        }
        // Stored relative to the origin: a box from (10,64,5) to (13,68,6) becomes (0,0,0) to
        // (3,4,1).
        be.setArea(aabb.move(-origin.getX(), -origin.getY(), -origin.getZ()));
        MultiBlockHelper.placeParts(level, origin, positions);
        // Charged only after placement succeeds. The result is ignored because isValid already
        // required enough energy, or the player is creative.
        drain(stack, getDoorSize(aabb) * CREATE_COST, player);
        level.playSound(null, origin, SoundEvents.BEACON_ACTIVATE, SoundSource.BLOCKS, 1, 1.5F);
        return InteractionResult.CONSUME;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        // Shows current and maximum energy in the form set by the lang entry.
        tooltip.accept(Component.translatable("item.malisisdoors.forcefield_controller.energy",
                getEnergy(stack), MAX_ENERGY)
                .withStyle(ChatFormatting.AQUA));
        Selection selection = getSelection(stack);
        // The pending first corner is listed only while a selection exists.
        if (selection != null) {
            tooltip.accept(Component.translatable("item.malisisdoors.forcefield_controller.selection",
                    selection.pos().toShortString())
                    .withStyle(ChatFormatting.GRAY));
        }
        tooltip.accept(Component.translatable("item.malisisdoors.forcefield_controller.help")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
