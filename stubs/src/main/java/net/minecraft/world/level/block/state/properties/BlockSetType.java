// Stand-in for Minecraft (net.minecraft.world.level.block.state.properties.BlockSetType): door and trapdoor kinds.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/**
 * Minecraft's record also carries a pressure plate sensitivity, a sound type and pressure plate
 * and button sounds, so it has more components than this one.
 */
public record BlockSetType(String name, boolean canOpenByHand, boolean canOpenByWindCharge,
                           SoundEvent doorClose, SoundEvent doorOpen, SoundEvent trapdoorClose, SoundEvent trapdoorOpen) {
    public static final BlockSetType IRON = new BlockSetType("iron", false, false, "iron");
    public static final BlockSetType COPPER = new BlockSetType("copper", true, true, "copper");
    public static final BlockSetType OAK = wood("oak");
    public static final BlockSetType SPRUCE = wood("spruce");
    public static final BlockSetType BIRCH = wood("birch");
    public static final BlockSetType ACACIA = wood("acacia");
    public static final BlockSetType CHERRY = new BlockSetType("cherry", true, true, "cherry_wood");
    public static final BlockSetType JUNGLE = wood("jungle");
    public static final BlockSetType DARK_OAK = wood("dark_oak");
    public static final BlockSetType PALE_OAK = wood("pale_oak");
    public static final BlockSetType CRIMSON = new BlockSetType("crimson", true, true, "nether_wood");
    public static final BlockSetType WARPED = new BlockSetType("warped", true, true, "nether_wood");
    public static final BlockSetType MANGROVE = wood("mangrove");
    public static final BlockSetType BAMBOO = new BlockSetType("bamboo", true, true, "bamboo_wood");

    /** Sounds named after the material, e.g. "block.iron_door.open". */
    private BlockSetType(String name, boolean canOpenByHand, boolean canOpenByWindCharge, String sound) {
        this(name, canOpenByHand, canOpenByWindCharge,
                SoundEvents.register("block." + sound + "_door.close"), SoundEvents.register("block." + sound + "_door.open"),
                SoundEvents.register("block." + sound + "_trapdoor.close"), SoundEvents.register("block." + sound + "_trapdoor.open"));
    }

    private static BlockSetType wood(String name) {
        return new BlockSetType(name, true, true, "wooden");
    }
}
