// Stand-in for Minecraft (net.minecraft.world.item.HoneycombItem): waxes copper.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class HoneycombItem extends Item {
    /**
     * Lists only copper doors and trapdoors in this stub, where the game's table covers every
     * waxable copper block, and builds a new map on each get rather than once.
     */
    public static final Supplier<Map<Block, Block>> WAXABLES = () -> Map.of(
            Blocks.COPPER_DOOR, Blocks.WAXED_COPPER_DOOR, Blocks.EXPOSED_COPPER_DOOR, Blocks.WAXED_EXPOSED_COPPER_DOOR,
            Blocks.WEATHERED_COPPER_DOOR, Blocks.WAXED_WEATHERED_COPPER_DOOR, Blocks.OXIDIZED_COPPER_DOOR, Blocks.WAXED_OXIDIZED_COPPER_DOOR,
            Blocks.COPPER_TRAPDOOR, Blocks.WAXED_COPPER_TRAPDOOR, Blocks.EXPOSED_COPPER_TRAPDOOR, Blocks.WAXED_EXPOSED_COPPER_TRAPDOOR,
            Blocks.WEATHERED_COPPER_TRAPDOOR, Blocks.WAXED_WEATHERED_COPPER_TRAPDOOR, Blocks.OXIDIZED_COPPER_TRAPDOOR, Blocks.WAXED_OXIDIZED_COPPER_TRAPDOOR);
    public static final Supplier<Map<Block, Block>> WAX_OFF_BY_BLOCK = () -> {
        Map<Block, Block> inverse = new HashMap<>();
        WAXABLES.get().forEach((unwaxed, waxed) -> inverse.put(waxed, unwaxed));
        return inverse;
    };

    public HoneycombItem(Properties properties) {
        super(properties);
    }

    public static Optional<BlockState> getWaxed(BlockState state) {
        return Optional.ofNullable(WAXABLES.get().get(state.getBlock())).map(b -> b.withPropertiesOf(state));
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Optional<BlockState> waxed = getWaxed(context.getLevel().getBlockState(context.getClickedPos()));
        if (waxed.isEmpty()) return InteractionResult.PASS;
        context.getLevel().setBlock(context.getClickedPos(), waxed.get(), Block.UPDATE_ALL | 8);
        if (context.getPlayer() == null || !context.getPlayer().isCreative()) context.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}
