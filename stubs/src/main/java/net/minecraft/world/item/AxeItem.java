// Stand-in for Minecraft (net.minecraft.world.item.AxeItem): scrapes and unwaxes copper.
package net.minecraft.world.item;

import java.util.Optional;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

public class AxeItem extends Item {
    public AxeItem(Properties properties) {
        super(properties.stacksTo(1));
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ItemAbility ability) {
        // Leaves out log stripping, which the game's axe also offers.
        return ability == ItemAbilities.AXE_SCRAPE || ability == ItemAbilities.AXE_WAX_OFF;
    }

    /** Scrapes one weathering stage off, or else removes the wax. */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        // No stripping, durability cost or sound in this stub, unlike the game's axe.
        BlockState state = context.getLevel().getBlockState(context.getClickedPos());
        Optional<BlockState> changed = WeatheringCopper.getPrevious(state)
                .or(() -> Optional.ofNullable(HoneycombItem.WAX_OFF_BY_BLOCK.get().get(state.getBlock())).map(b -> b.withPropertiesOf(state)));
        if (changed.isEmpty()) return InteractionResult.PASS;
        context.getLevel().setBlock(context.getClickedPos(), changed.get(), Block.UPDATE_ALL | 8);
        return InteractionResult.SUCCESS;
    }
}
