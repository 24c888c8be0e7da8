// Stand-in for Minecraft (net.minecraft.world.level.block.Blocks): the vanilla blocks the mod and its jobs use.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.WeatheringCopper.WeatherState;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public class Blocks {
    public static final Block AIR = register("air", AirBlock::new, Properties.of().replaceable().noCollision().noLootTable().air());
    public static final Block STONE = register("stone", Block::new, Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(1.5f, 6));
    public static final Block COBBLESTONE = register("cobblestone", Block::new, Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(2, 6));
    /**
     * A plain block here, whereas the game's grass block has its own class, ticks randomly to
     * spread or die back, and sounds like grass.
     */
    public static final Block GRASS_BLOCK = register("grass_block", Block::new, Properties.of().strength(0.6f));
    public static final Block GLASS = register("glass", Block::new, Properties.of().strength(0.3f).sound(SoundType.GLASS).noOcclusion());
    public static final Block QUARTZ_BLOCK = register("quartz_block", Block::new, Properties.of().mapColor(MapColor.QUARTZ).requiresCorrectToolForDrops().strength(0.8f));
    /**
     * The game's redstone block is also marked as not a redstone conductor and given metal sound
     * and a fire map colour; none of these is set here.
     */
    public static final Block REDSTONE_BLOCK = register("redstone_block", PoweredBlock::new, Properties.of().requiresCorrectToolForDrops().strength(5, 6));
    public static final Block OAK_PLANKS = planks("oak");
    public static final Block SPRUCE_PLANKS = planks("spruce");
    public static final Block BIRCH_PLANKS = planks("birch");
    public static final Block JUNGLE_PLANKS = planks("jungle");
    public static final Block ACACIA_PLANKS = planks("acacia");
    public static final Block DARK_OAK_PLANKS = planks("dark_oak");
    public static final Block MANGROVE_PLANKS = planks("mangrove");
    public static final Block CHERRY_PLANKS = planks("cherry");
    public static final Block PALE_OAK_PLANKS = planks("pale_oak");
    public static final Block BAMBOO_PLANKS = planks("bamboo");
    public static final Block CRIMSON_PLANKS = planks("crimson");
    public static final Block WARPED_PLANKS = planks("warped");

    public static final Block OAK_DOOR = woodenDoor("oak", BlockSetType.OAK);
    public static final Block SPRUCE_DOOR = woodenDoor("spruce", BlockSetType.SPRUCE);
    public static final Block BIRCH_DOOR = woodenDoor("birch", BlockSetType.BIRCH);
    public static final Block JUNGLE_DOOR = woodenDoor("jungle", BlockSetType.JUNGLE);
    public static final Block ACACIA_DOOR = woodenDoor("acacia", BlockSetType.ACACIA);
    public static final Block DARK_OAK_DOOR = woodenDoor("dark_oak", BlockSetType.DARK_OAK);
    public static final Block MANGROVE_DOOR = woodenDoor("mangrove", BlockSetType.MANGROVE);
    public static final Block CHERRY_DOOR = woodenDoor("cherry", BlockSetType.CHERRY);
    public static final Block PALE_OAK_DOOR = woodenDoor("pale_oak", BlockSetType.PALE_OAK);
    public static final Block BAMBOO_DOOR = woodenDoor("bamboo", BlockSetType.BAMBOO);
    public static final Block CRIMSON_DOOR = woodenDoor("crimson", BlockSetType.CRIMSON);
    public static final Block WARPED_DOOR = woodenDoor("warped", BlockSetType.WARPED);
    public static final Block IRON_DOOR = register("iron_door", p -> new DoorBlock(BlockSetType.IRON, p), metal(5));
    public static final Block COPPER_DOOR = copperDoor("copper_door", WeatherState.UNAFFECTED);
    public static final Block EXPOSED_COPPER_DOOR = copperDoor("exposed_copper_door", WeatherState.EXPOSED);
    public static final Block WEATHERED_COPPER_DOOR = copperDoor("weathered_copper_door", WeatherState.WEATHERED);
    public static final Block OXIDIZED_COPPER_DOOR = copperDoor("oxidized_copper_door", WeatherState.OXIDIZED);
    public static final Block WAXED_COPPER_DOOR = copperDoor("waxed_copper_door", null);
    public static final Block WAXED_EXPOSED_COPPER_DOOR = copperDoor("waxed_exposed_copper_door", null);
    public static final Block WAXED_WEATHERED_COPPER_DOOR = copperDoor("waxed_weathered_copper_door", null);
    public static final Block WAXED_OXIDIZED_COPPER_DOOR = copperDoor("waxed_oxidized_copper_door", null);

    public static final Block OAK_TRAPDOOR = woodenTrapDoor("oak", BlockSetType.OAK);
    public static final Block SPRUCE_TRAPDOOR = woodenTrapDoor("spruce", BlockSetType.SPRUCE);
    public static final Block BIRCH_TRAPDOOR = woodenTrapDoor("birch", BlockSetType.BIRCH);
    public static final Block JUNGLE_TRAPDOOR = woodenTrapDoor("jungle", BlockSetType.JUNGLE);
    public static final Block ACACIA_TRAPDOOR = woodenTrapDoor("acacia", BlockSetType.ACACIA);
    public static final Block DARK_OAK_TRAPDOOR = woodenTrapDoor("dark_oak", BlockSetType.DARK_OAK);
    public static final Block MANGROVE_TRAPDOOR = woodenTrapDoor("mangrove", BlockSetType.MANGROVE);
    public static final Block CHERRY_TRAPDOOR = woodenTrapDoor("cherry", BlockSetType.CHERRY);
    public static final Block PALE_OAK_TRAPDOOR = woodenTrapDoor("pale_oak", BlockSetType.PALE_OAK);
    public static final Block BAMBOO_TRAPDOOR = woodenTrapDoor("bamboo", BlockSetType.BAMBOO);
    public static final Block CRIMSON_TRAPDOOR = woodenTrapDoor("crimson", BlockSetType.CRIMSON);
    public static final Block WARPED_TRAPDOOR = woodenTrapDoor("warped", BlockSetType.WARPED);
    public static final Block IRON_TRAPDOOR = register("iron_trapdoor", p -> new TrapDoorBlock(BlockSetType.IRON, p), metal(5));
    public static final Block COPPER_TRAPDOOR = copperTrapDoor("copper_trapdoor", WeatherState.UNAFFECTED);
    public static final Block EXPOSED_COPPER_TRAPDOOR = copperTrapDoor("exposed_copper_trapdoor", WeatherState.EXPOSED);
    public static final Block WEATHERED_COPPER_TRAPDOOR = copperTrapDoor("weathered_copper_trapdoor", WeatherState.WEATHERED);
    public static final Block OXIDIZED_COPPER_TRAPDOOR = copperTrapDoor("oxidized_copper_trapdoor", WeatherState.OXIDIZED);
    public static final Block WAXED_COPPER_TRAPDOOR = copperTrapDoor("waxed_copper_trapdoor", null);
    public static final Block WAXED_EXPOSED_COPPER_TRAPDOOR = copperTrapDoor("waxed_exposed_copper_trapdoor", null);
    public static final Block WAXED_WEATHERED_COPPER_TRAPDOOR = copperTrapDoor("waxed_weathered_copper_trapdoor", null);
    public static final Block WAXED_OXIDIZED_COPPER_TRAPDOOR = copperTrapDoor("waxed_oxidized_copper_trapdoor", null);

    public static final Block OAK_FENCE_GATE = fenceGate("oak", WoodType.OAK);
    public static final Block SPRUCE_FENCE_GATE = fenceGate("spruce", WoodType.SPRUCE);
    public static final Block BIRCH_FENCE_GATE = fenceGate("birch", WoodType.BIRCH);
    public static final Block JUNGLE_FENCE_GATE = fenceGate("jungle", WoodType.JUNGLE);
    public static final Block ACACIA_FENCE_GATE = fenceGate("acacia", WoodType.ACACIA);
    public static final Block DARK_OAK_FENCE_GATE = fenceGate("dark_oak", WoodType.DARK_OAK);
    public static final Block MANGROVE_FENCE_GATE = fenceGate("mangrove", WoodType.MANGROVE);
    public static final Block CHERRY_FENCE_GATE = fenceGate("cherry", WoodType.CHERRY);
    public static final Block PALE_OAK_FENCE_GATE = fenceGate("pale_oak", WoodType.PALE_OAK);
    public static final Block BAMBOO_FENCE_GATE = fenceGate("bamboo", WoodType.BAMBOO);
    public static final Block CRIMSON_FENCE_GATE = fenceGate("crimson", WoodType.CRIMSON);
    public static final Block WARPED_FENCE_GATE = fenceGate("warped", WoodType.WARPED);

    /** A spawn rule that allows no mob. */
    public static Boolean never(BlockState state, BlockGetter level, BlockPos pos, EntityType<?> type) {
        return false;
    }

    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.BLOCK, id, factory.apply(properties.setId(ResourceKey.create(Registries.BLOCK, id))));
    }

    private static Properties wood() {
        return Properties.of().mapColor(MapColor.WOOD).noOcclusion().ignitedByLava().pushReaction(PushReaction.DESTROY);
    }

    private static Properties metal(float strength) {
        return Properties.of().mapColor(MapColor.METAL).requiresCorrectToolForDrops().strength(strength).noOcclusion().pushReaction(PushReaction.DESTROY);
    }

    /**
     * Every plank kind gets MapColor.WOOD and ignitedByLava here, as do the wooden doors,
     * trapdoors and fence gates; in the game each wood has its own map colour, and crimson and
     * warped planks, doors, trapdoors and fence gates do not catch fire from lava.
     */
    private static Block planks(String wood) {
        return register(wood + "_planks", Block::new, Properties.of().mapColor(MapColor.WOOD).strength(2, 3).sound(SoundType.WOOD).ignitedByLava());
    }

    private static Block woodenDoor(String wood, BlockSetType type) {
        return register(wood + "_door", p -> new DoorBlock(type, p), wood().strength(3));
    }

    private static Block woodenTrapDoor(String wood, BlockSetType type) {
        return register(wood + "_trapdoor", p -> new TrapDoorBlock(type, p), wood().strength(3));
    }

    private static Block fenceGate(String wood, WoodType type) {
        return register(wood + "_fence_gate", p -> new FenceGateBlock(type, p), Properties.of().mapColor(MapColor.WOOD).strength(2, 3).forceSolidOn().ignitedByLava());
    }

    /** Unwaxed copper weathers on random ticks; waxed copper (no weather state) does not. */
    private static Block copperDoor(String name, WeatherState weather) {
        Properties properties = metal(3).strength(3, 6).sound(SoundType.COPPER);
        return register(name, weather == null ? p -> new DoorBlock(BlockSetType.COPPER, p)
                : p -> new WeatheringCopperDoorBlock(BlockSetType.COPPER, weather, p), weather == null ? properties : properties.randomTicks());
    }

    private static Block copperTrapDoor(String name, WeatherState weather) {
        Properties properties = metal(3).strength(3, 6).sound(SoundType.COPPER);
        return register(name, weather == null ? p -> new TrapDoorBlock(BlockSetType.COPPER, p)
                : p -> new WeatheringCopperTrapDoorBlock(BlockSetType.COPPER, weather, p), weather == null ? properties : properties.randomTicks());
    }
}
