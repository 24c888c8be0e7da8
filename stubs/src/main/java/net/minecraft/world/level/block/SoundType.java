// Stand-in for Minecraft (net.minecraft.world.level.block.SoundType): the sound set of a block.
package net.minecraft.world.level.block;

/**
 * Holds only a name, while the game's sound types also carry a volume, a pitch and their sound
 * events.
 */
public record SoundType(String name) {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType METAL = new SoundType("metal");
    public static final SoundType WOOL = new SoundType("wool");
    public static final SoundType GLASS = new SoundType("glass");
    public static final SoundType ANVIL = new SoundType("anvil");
    public static final SoundType LADDER = new SoundType("ladder");
    public static final SoundType NETHER_WOOD = new SoundType("nether_wood");
    public static final SoundType CHERRY_WOOD = new SoundType("cherry_wood");
    public static final SoundType BAMBOO_WOOD = new SoundType("bamboo_wood");
    public static final SoundType COPPER = new SoundType("copper");
}
