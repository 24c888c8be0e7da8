package dalvevio.malisisdoorsrevived.door;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.HoneycombItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.neoforged.neoforge.common.ItemAbilities;

import org.jspecify.annotations.Nullable;

/**
 * How a door block looks.
 * <ul>
 *   <li>{@link Self}: the block uses its own look;</li>
 *   <li>{@link Copy}: the block copies another block;</li>
 *   <li>{@link Obj}: a model with a texture;</li>
 *   <li>{@link Textured}: a texture;</li>
 *   <li>{@link Custom}: a custom look;</li>
 * </ul>
 */
public sealed interface DoorAppearance permits
        DoorAppearance.Self,
        DoorAppearance.Copy,
        DoorAppearance.Obj,
        DoorAppearance.Textured,
        DoorAppearance.Custom
{
    /**
     * Shared instance. Self has no fields, so every Self is equal anyway.
     */
    DoorAppearance SELF = new Self();

    /**
     * The copied block's state carrying the properties it shares with the given state,
     * or {@code null} if the given state's block does not copy another block.
     */
    static @Nullable BlockState originalState(BlockState state)
    {
        // Only blocks implementing IDoorBlock whose appearance is Copy give a state.
        if (state.getBlock() instanceof IDoorBlock door && door.getAppearance() instanceof Copy copy)
        {
            return copy.copyState(state);
        }
        return null;
    }

    record Self() implements DoorAppearance
    {}

    record Copy(Supplier<? extends Block> block) implements DoorAppearance
    {
        public BlockState copyState(BlockState state)
        {
            // Starts from the copied block's default state. Properties the two blocks do not share
            // keep their default values.
            BlockState copied = block.get().defaultBlockState();
            for (Property<?> property : state.getProperties())
            {
                // setValue throws for a property the state does not have, so unshared properties
                // are skipped.
                if (copied.hasProperty(property))
                {
                    copied = copyValue(state, copied, property);
                }
            }
            return copied;
        }

        /** Whether waxing, unwaxing or scraping the copied block with the given item would change it */
        public boolean isChangedBy(ItemStack stack)
        {
            // The checks use the copied block, not the door block itself.
            Block original = block.get();
            if (stack.is(Items.HONEYCOMB))
            {
                return HoneycombItem.WAXABLES.get().containsKey(original);
            }
            if (stack.canPerformAction(ItemAbilities.AXE_WAX_OFF) && HoneycombItem.WAX_OFF_BY_BLOCK.get().containsKey(original))
            {
                return true;
            }
            // Scraping counts only when the copied block has an earlier weathering stage.
            return stack.canPerformAction(ItemAbilities.AXE_SCRAPE) && WeatheringCopper.getPrevious(original).isPresent();
        }

        /**
         * The generic parameter ties the property to its value type, which a wildcard Property<?>
         * alone cannot do for setValue.
         */
        private static <T extends Comparable<T>> BlockState copyValue(BlockState from, BlockState to, Property<T> property)
        {
            return to.setValue(property, from.getValue(property));
        }
    }

    record Obj(Identifier model, Identifier texture) implements DoorAppearance
    {}

    record Textured(Identifier texture) implements DoorAppearance
    {}

    record Custom() implements DoorAppearance
    {}
}
