// Stand-in for Minecraft (net.minecraft.world.level.block.state.properties.WoodType): fence gate kinds.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/**
 * Minecraft's record also holds a sound type and a hanging sign sound type besides the set type
 * and fence gate sounds.
 */
public record WoodType(String name, BlockSetType setType, SoundEvent fenceGateClose, SoundEvent fenceGateOpen) {
    public static final WoodType OAK = wood("oak", BlockSetType.OAK, "fence_gate");
    public static final WoodType SPRUCE = wood("spruce", BlockSetType.SPRUCE, "fence_gate");
    public static final WoodType BIRCH = wood("birch", BlockSetType.BIRCH, "fence_gate");
    public static final WoodType ACACIA = wood("acacia", BlockSetType.ACACIA, "fence_gate");
    public static final WoodType CHERRY = wood("cherry", BlockSetType.CHERRY, "cherry_wood_fence_gate");
    public static final WoodType JUNGLE = wood("jungle", BlockSetType.JUNGLE, "fence_gate");
    public static final WoodType DARK_OAK = wood("dark_oak", BlockSetType.DARK_OAK, "fence_gate");
    public static final WoodType PALE_OAK = wood("pale_oak", BlockSetType.PALE_OAK, "fence_gate");
    public static final WoodType CRIMSON = wood("crimson", BlockSetType.CRIMSON, "nether_wood_fence_gate");
    public static final WoodType WARPED = wood("warped", BlockSetType.WARPED, "nether_wood_fence_gate");
    public static final WoodType MANGROVE = wood("mangrove", BlockSetType.MANGROVE, "fence_gate");
    public static final WoodType BAMBOO = wood("bamboo", BlockSetType.BAMBOO, "bamboo_wood_fence_gate");

    private static WoodType wood(String name, BlockSetType setType, String sound) {
        return new WoodType(name, setType, SoundEvents.register("block." + sound + ".close"), SoundEvents.register("block." + sound + ".open"));
    }
}
