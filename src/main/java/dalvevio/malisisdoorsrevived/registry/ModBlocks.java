/*
 * Registers every block of the mod in one deferred register and sorts the returned handles into
 * public lists and a dye-colour map. Java runs the static field initializers and static blocks in
 * the order they appear, and that order is what fills the lists and the vanilla-copy table.
 * Animated copies of vanilla doors, trapdoors and fence gates take their properties from the
 * vanilla block and are recorded in VANILLA_COPIES, which hasAnimatedCopy scans and getAnimated
 * turns into a lookup map the first time it is called. createAnimatedCopy and addAnimatedCopy give
 * callers the same path for other blocks, and those calls must come before the first getAnimated.
 */
package dalvevio.malisisdoorsrevived.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import dalvevio.malisisdoorsrevived.MalisisDoors;
import dalvevio.malisisdoorsrevived.block.BigDoorBlock;
import dalvevio.malisisdoorsrevived.block.CustomDoorBlock;
import dalvevio.malisisdoorsrevived.block.Door3x3Block;
import dalvevio.malisisdoorsrevived.block.DoorFactoryBlock;
import dalvevio.malisisdoorsrevived.block.ForcefieldBlock;
import dalvevio.malisisdoorsrevived.block.GarageDoorBlock;
import dalvevio.malisisdoorsrevived.block.HitechDoorBlock;
import dalvevio.malisisdoorsrevived.block.MalisisDoorBlock;
import dalvevio.malisisdoorsrevived.block.MalisisFenceGateBlock;
import dalvevio.malisisdoorsrevived.block.MalisisTrapDoorBlock;
import dalvevio.malisisdoorsrevived.block.MultiBlockDoorBlock;
import dalvevio.malisisdoorsrevived.block.PlayerSensorBlock;
import dalvevio.malisisdoorsrevived.block.RustyHatchBlock;
import dalvevio.malisisdoorsrevived.block.SaloonDoorBlock;
import dalvevio.malisisdoorsrevived.door.DoorAppearance;
import dalvevio.malisisdoorsrevived.door.DoorDescriptor;
import dalvevio.malisisdoorsrevived.door.DoorRegistry;
import dalvevio.malisisdoorsrevived.door.RedstoneBehavior;
import dalvevio.malisisdoorsrevived.sound.DoorSound;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.fml.util.ObfuscationReflectionHelper;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks
{
    /**
     * Every block below is registered through this register under the "malisisdoors" namespace;
     * the factory lambdas passed to register run when the register is processed, not while this
     * class initializes.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("malisisdoors");

    /**
     * Filled by vanillaDoor, door() and addAnimatedCopy, in that call order; the vanilla copies
     * come first because their static block comes first.
     */
    public static final List<DeferredBlock<? extends MalisisDoorBlock>> DOORS = new ArrayList<>();

    /**
     * Filled only by door() and registerItemDoor, so the animated vanilla copies are not in it
     * while the sliding doors, curtains, saloon door and custom door are.
     */
    public static final List<DeferredBlock<? extends Block>> ITEM_DOORS = new ArrayList<>();
    /**
     * Holds the animated vanilla trapdoors, those added through addAnimatedCopy, and
     * SLIDING_TRAPDOOR once the static block after its declaration has run.
     */
    public static final List<DeferredBlock<MalisisTrapDoorBlock>> TRAPDOORS = new ArrayList<>();
    /**
     * Holds the animated vanilla fence gates, those added through addAnimatedCopy, and
     * CAMO_FENCE_GATE once the static block after its declaration has run.
     */
    public static final List<DeferredBlock<MalisisFenceGateBlock>> FENCE_GATES = new ArrayList<>();
    /**
     * Stays empty until the static block that follows MEDIEVAL_DOOR, DOORS_3X3, RUSTY_HATCH and
     * HITECH_DOOR adds them.
     */
    public static final List<DeferredBlock<? extends MultiBlockDoorBlock>> MULTIBLOCK_DOORS = new ArrayList<>();

    /**
     * One curtain per DyeColor, kept in enum order by the EnumMap.
     */
    public static final Map<DyeColor, DeferredBlock<MalisisDoorBlock>> CURTAINS = new EnumMap<>(DyeColor.class);
    /**
     * Appended by the three-argument door3x3, so its order matches the order of the BIG_DOOR_*_3X3
     * fields.
     */
    public static final List<DeferredBlock<Door3x3Block>> DOORS_3X3 = new ArrayList<>();

    /**
     * These lists must stay declared above the first static block: vanillaDoor and the other
     * helpers add to them, and a list declared lower would still be null at that point.
     */
    private static final List<VanillaCopy> VANILLA_COPIES = new ArrayList<>();
    /**
     * Null until the first getAnimated call builds it; copies recorded after that call are not in
     * it.
     */
    private static Map<Block, Block> vanillaToAnimated;

    /**
     * The vanilla side is kept as a supplier and resolved on each read, and the animated side as a
     * deferred handle that only resolves after registration.
     */
    private record VanillaCopy(Supplier<Block> vanilla, DeferredBlock<? extends Block> animated) {}

    /**
     * Picks the extra properties that copyProperties adds for each kind of block.
     */
    private enum Kind {DOOR, TRAPDOOR, FENCE_GATE}

    /**
     * Builds properties for an animated copy from a vanilla block's own values, so that hardness,
     * blast resistance, map colour, tool requirement, lava flammability and random ticking follow
     * the vanilla block.
     */
    private static Properties copyProperties(Block vanilla, Kind kind)
    {
        // noOcclusion keeps neighbouring faces rendered behind the moving model;
        // overrideDescription reuses the vanilla translation key, so the copy shows the vanilla
        // name.
        Properties properties = Properties.of()
                .mapColor(vanilla.defaultMapColor())
                .strength(vanilla.defaultDestroyTime(), vanilla.getExplosionResistance())
                .noOcclusion()
                .overrideDescription(vanilla.getDescriptionId());
        // These three flags are read from the default state only, so a vanilla block that varies
        // them by state passes on only its default-state value.
        if (vanilla.defaultBlockState().requiresCorrectToolForDrops()) properties.requiresCorrectToolForDrops();
        if (vanilla.defaultBlockState().ignitedByLava()) properties.ignitedByLava();
        if (vanilla.defaultBlockState().isRandomlyTicking()) properties.randomTicks();

        // Doors are destroyed when pushed by a piston, trapdoors never allow mob spawns on them,
        // and fence gates are forced solid.
        switch (kind)
        {
            case DOOR -> properties.pushReaction(PushReaction.DESTROY);
            case TRAPDOOR -> properties.isValidSpawn((state, getter, pos, type) -> Blocks
                    .never(state, getter, pos, type));
            case FENCE_GATE -> properties.forceSolidOn();
        }
        return properties;
    }

    /**
     * Registers "animated_<name>_door", for example "animated_oak_door", and records it in DOORS
     * and in the vanilla-copy table but not in ITEM_DOORS.
     */
    private static void vanillaDoor(String name, Supplier<Block> vanilla, BlockSetType type)
    {
        // vanilla.get() runs inside the factory, so the vanilla block is read only when the
        // register builds this entry.
        DeferredBlock<MalisisDoorBlock> block = BLOCKS
                .register("animated_" + name + "_door", id -> animatedDoor(vanilla, type, id(id, copyProperties(vanilla.get(), Kind.DOOR))));
        DOORS.add(block);
        VANILLA_COPIES.add(new VanillaCopy(vanilla, block));
    }

    /**
     * Same pattern as vanillaDoor, producing names such as "animated_oak_trapdoor" and adding to
     * TRAPDOORS.
     */
    private static void vanillaTrapDoor(String name, Supplier<Block> vanilla, BlockSetType type)
    {
        DeferredBlock<MalisisTrapDoorBlock> block = BLOCKS
                .register("animated_" + name + "_trapdoor", id -> animatedTrapDoor(vanilla, type, id(id, copyProperties(vanilla.get(), Kind.TRAPDOOR))));
        TRAPDOORS.add(block);
        VANILLA_COPIES.add(new VanillaCopy(vanilla, block));
    }

    /**
     * Same pattern as vanillaDoor, producing names such as "animated_oak_fence_gate", adding to
     * FENCE_GATES, and taking a WoodType rather than a BlockSetType.
     */
    private static void vanillaFenceGate(String name, Supplier<Block> vanilla, WoodType type)
    {
        DeferredBlock<MalisisFenceGateBlock> block = BLOCKS
                .register("animated_" + name + "_fence_gate", id -> animatedFenceGate(vanilla, type, id(id, copyProperties(vanilla.get(), Kind.FENCE_GATE))));
        FENCE_GATES.add(block);
        VANILLA_COPIES.add(new VanillaCopy(vanilla, block));
    }

    /**
     * The last constructor argument hands the door a supplier of the vanilla block's item,
     * resolved only when called; DoorAppearance.Copy is built from the same vanilla supplier.
     */
    private static MalisisDoorBlock animatedDoor(Supplier<Block> vanilla, BlockSetType type, Properties properties)
    {
        // The redstone behaviour follows the set type: BlockSetType.OAK can be opened by hand and
        // gets STANDARD, while BlockSetType.IRON cannot and gets REDSTONE_ONLY.
        DoorDescriptor desc = new DoorDescriptor()
                .setMovement(DoorRegistry.ROTATING_DOOR)
                .setSound(DoorSound.door(type))
                .setOpeningTime(6)
                .setRedstoneBehavior(type.canOpenByHand() ? RedstoneBehavior.STANDARD : RedstoneBehavior.REDSTONE_ONLY);
        return new MalisisDoorBlock(type, properties, desc, new DoorAppearance.Copy(vanilla), () -> vanilla.get().asItem());
    }

    /**
     * Mirrors animatedDoor with trapdoor movement and sound; double-door pairing is switched off.
     */
    private static MalisisTrapDoorBlock animatedTrapDoor(Supplier<Block> vanilla, BlockSetType type, Properties properties)
    {
        DoorDescriptor desc = new DoorDescriptor()
                .setMovement(DoorRegistry.TRAP_DOOR)
                .setSound(DoorSound.trapDoor(type))
                .setOpeningTime(6)
                .setDoubleDoor(false)
                .setRedstoneBehavior(type.canOpenByHand() ? RedstoneBehavior.STANDARD : RedstoneBehavior.REDSTONE_ONLY);
        return new MalisisTrapDoorBlock(type, properties, desc, new DoorAppearance.Copy(vanilla), () -> vanilla.get().asItem());
    }

    /**
     * Unlike the door and trapdoor helpers, this sets no redstone behaviour or double-door flag,
     * so the descriptor's own defaults apply.
     */
    private static MalisisFenceGateBlock animatedFenceGate(Supplier<Block> vanilla, WoodType type, Properties properties)
    {
        DoorDescriptor desc = new DoorDescriptor()
                .setMovement(DoorRegistry.FENCE_GATE)
                .setSound(DoorSound.fenceGate(type))
                .setOpeningTime(6);
        return new MalisisFenceGateBlock(type, properties, desc, new DoorAppearance.Copy(vanilla), () -> vanilla.get().asItem());
    }

    /**
     * Builds, but does not register, an animated copy of any vanilla-style door, trapdoor or fence
     * gate; the caller supplies the id and is expected to pass the result to addAnimatedCopy.
     */
    public static Block createAnimatedCopy(Identifier id, Block original)
    {
        // The supplier always returns the given block, so the copy's appearance and item come from
        // this exact instance.
        Supplier<Block> supplier = () -> original;
        // trapdoors and fence gates keep their type in a private field
        return switch (original)
        {
            // Each branch also sets noLootTable, which the statically registered copies do not
            // set.
            case DoorBlock door -> animatedDoor(supplier, door.type(), id(id, copyProperties(original, Kind.DOOR).noLootTable()));
            // The private field is read by name through reflection and cast; a TrapDoorBlock whose
            // field is not named "type" makes this call fail.
            case TrapDoorBlock trapDoor ->
                    animatedTrapDoor(supplier, (BlockSetType) ObfuscationReflectionHelper.getPrivateValue(TrapDoorBlock.class, trapDoor, "type"), id(id, copyProperties(original, Kind.TRAPDOOR).noLootTable()));
            case FenceGateBlock gate ->
                    animatedFenceGate(supplier, (WoodType) ObfuscationReflectionHelper.getPrivateValue(FenceGateBlock.class, gate, "type"), id(id, copyProperties(original, Kind.FENCE_GATE).noLootTable()));
            // Any other block type is rejected, so callers should check the type before calling.
            default ->
                    throw new IllegalArgumentException(original + " is not a door, a trapdoor or a fence gate");
        };
    }

    /**
     * Files an animated block under its own list and records the vanilla pairing; block is the
     * built instance, used only to pick the list, and animated is its handle.
     */
    @SuppressWarnings("unchecked")
    public static void addAnimatedCopy(Block original, DeferredBlock<? extends Block> animated, Block block)
    {
        // The casts are unchecked, so animated must be the handle that produced block; a mismatch
        // would put a wrongly typed handle in the list without any error here.
        switch (block)
        {
            case MalisisDoorBlock door -> DOORS.add((DeferredBlock<? extends MalisisDoorBlock>) animated);
            case MalisisTrapDoorBlock trapDoor -> TRAPDOORS.add((DeferredBlock<MalisisTrapDoorBlock>) animated);
            case MalisisFenceGateBlock gate -> FENCE_GATES.add((DeferredBlock<MalisisFenceGateBlock>) animated);
            // Throws before anything is recorded, so a rejected block leaves both the lists and
            // VANILLA_COPIES unchanged.
            default -> throw new IllegalArgumentException(block + " is not an animated door, trapdoor or fence gate");
        }
        // If this runs after the first getAnimated call, the cached map will not contain the new
        // copy.
        VANILLA_COPIES.add(new VanillaCopy(() -> original, animated));
    }

    /**
     * Linear scan comparing block identity, so it also sees copies added after getAnimated has
     * cached its map.
     */
    public static boolean hasAnimatedCopy(Block original)
    {
        return VANILLA_COPIES.stream().anyMatch(copy -> copy.vanilla().get() == original);
    }

    /**
     * Returns the animated block for a vanilla block, or null if none was recorded.
     */
    public static Block getAnimated(Block vanilla)
    {
        // The map is built once, so the deferred handles must already be registered:
        // animated().get() fails on a handle that has not been filled yet.
        if (vanillaToAnimated == null)
        {
            // An identity map matches the == test in hasAnimatedCopy; if one vanilla block were
            // recorded twice, the later put would win.
            Map<Block, Block> map = new IdentityHashMap<>();
            for (VanillaCopy copy : VANILLA_COPIES)
                map.put(copy.vanilla().get(), copy.animated().get());
            vanillaToAnimated = Collections.unmodifiableMap(map);
        }
        return vanillaToAnimated.get(vanilla);
    }

    /**
     * Attaches the block registry key for the id being registered to the properties, before the
     * block is constructed from them.
     */
    private static Properties id(Identifier id, Properties properties)
    {
        return properties.setId(ResourceKey.create(Registries.BLOCK, id));
    }

    /**
     * strength with one argument sets both destroy time and blast resistance, so wood(2) gives 2
     * and 2; callers that chain strength(a, b) afterwards override both values.
     */
    private static Properties wood(float hardness)
    {
        return Properties.of()
                .mapColor(MapColor.WOOD)
                .instrument(NoteBlockInstrument.BASS)
                .strength(hardness)
                .sound(SoundType.WOOD)
                .noOcclusion()
                .ignitedByLava()
                .pushReaction(PushReaction.DESTROY);
    }

    /**
     * Like wood but with metal map colour, no sound, no instrument and no lava flammability, and
     * drops need the correct tool; callers add the METAL sound themselves.
     */
    private static Properties metal(float hardness)
    {
        return Properties.of()
                .mapColor(MapColor.METAL)
                .strength(hardness)
                .requiresCorrectToolForDrops()
                .noOcclusion()
                .pushReaction(PushReaction.DESTROY);
    }

    static {
        // This static block must follow the list and table declarations above it and precede the
        // custom doors, so the animated vanilla copies occupy the start of DOORS, TRAPDOORS and
        // FENCE_GATES.
        vanillaDoor("oak", () -> Blocks.OAK_DOOR, BlockSetType.OAK);
        vanillaDoor("spruce", () -> Blocks.SPRUCE_DOOR, BlockSetType.SPRUCE);
        vanillaDoor("birch", () -> Blocks.BIRCH_DOOR, BlockSetType.BIRCH);
        vanillaDoor("jungle", () -> Blocks.JUNGLE_DOOR, BlockSetType.JUNGLE);
        vanillaDoor("acacia", () -> Blocks.ACACIA_DOOR, BlockSetType.ACACIA);
        vanillaDoor("dark_oak", () -> Blocks.DARK_OAK_DOOR, BlockSetType.DARK_OAK);
        vanillaDoor("mangrove", () -> Blocks.MANGROVE_DOOR, BlockSetType.MANGROVE);
        vanillaDoor("cherry", () -> Blocks.CHERRY_DOOR, BlockSetType.CHERRY);
        vanillaDoor("pale_oak", () -> Blocks.PALE_OAK_DOOR, BlockSetType.PALE_OAK);
        vanillaDoor("bamboo", () -> Blocks.BAMBOO_DOOR, BlockSetType.BAMBOO);
        vanillaDoor("crimson", () -> Blocks.CRIMSON_DOOR, BlockSetType.CRIMSON);
        vanillaDoor("warped", () -> Blocks.WARPED_DOOR, BlockSetType.WARPED);
        vanillaDoor("iron", () -> Blocks.IRON_DOOR, BlockSetType.IRON);
        vanillaDoor("copper", () -> Blocks.COPPER_DOOR, BlockSetType.COPPER);
        // Every copper weathering stage and its waxed form shares BlockSetType.COPPER, so they
        // differ only in the vanilla block copied for properties and appearance.
        vanillaDoor("exposed_copper", () -> Blocks.EXPOSED_COPPER_DOOR, BlockSetType.COPPER);
        vanillaDoor("weathered_copper", () -> Blocks.WEATHERED_COPPER_DOOR, BlockSetType.COPPER);
        vanillaDoor("oxidized_copper", () -> Blocks.OXIDIZED_COPPER_DOOR, BlockSetType.COPPER);
        vanillaDoor("waxed_copper", () -> Blocks.WAXED_COPPER_DOOR, BlockSetType.COPPER);
        vanillaDoor("waxed_exposed_copper", () -> Blocks.WAXED_EXPOSED_COPPER_DOOR, BlockSetType.COPPER);
        vanillaDoor("waxed_weathered_copper", () -> Blocks.WAXED_WEATHERED_COPPER_DOOR, BlockSetType.COPPER);
        vanillaDoor("waxed_oxidized_copper", () -> Blocks.WAXED_OXIDIZED_COPPER_DOOR, BlockSetType.COPPER);

        // The trapdoors mirror the door list name for name, each with its own vanilla trapdoor.
        vanillaTrapDoor("oak", () -> Blocks.OAK_TRAPDOOR, BlockSetType.OAK);
        vanillaTrapDoor("spruce", () -> Blocks.SPRUCE_TRAPDOOR, BlockSetType.SPRUCE);
        vanillaTrapDoor("birch", () -> Blocks.BIRCH_TRAPDOOR, BlockSetType.BIRCH);
        vanillaTrapDoor("jungle", () -> Blocks.JUNGLE_TRAPDOOR, BlockSetType.JUNGLE);
        vanillaTrapDoor("acacia", () -> Blocks.ACACIA_TRAPDOOR, BlockSetType.ACACIA);
        vanillaTrapDoor("dark_oak", () -> Blocks.DARK_OAK_TRAPDOOR, BlockSetType.DARK_OAK);
        vanillaTrapDoor("mangrove", () -> Blocks.MANGROVE_TRAPDOOR, BlockSetType.MANGROVE);
        vanillaTrapDoor("cherry", () -> Blocks.CHERRY_TRAPDOOR, BlockSetType.CHERRY);
        vanillaTrapDoor("pale_oak", () -> Blocks.PALE_OAK_TRAPDOOR, BlockSetType.PALE_OAK);
        vanillaTrapDoor("bamboo", () -> Blocks.BAMBOO_TRAPDOOR, BlockSetType.BAMBOO);
        vanillaTrapDoor("crimson", () -> Blocks.CRIMSON_TRAPDOOR, BlockSetType.CRIMSON);
        vanillaTrapDoor("warped", () -> Blocks.WARPED_TRAPDOOR, BlockSetType.WARPED);
        vanillaTrapDoor("iron", () -> Blocks.IRON_TRAPDOOR, BlockSetType.IRON);
        vanillaTrapDoor("copper", () -> Blocks.COPPER_TRAPDOOR, BlockSetType.COPPER);
        vanillaTrapDoor("exposed_copper", () -> Blocks.EXPOSED_COPPER_TRAPDOOR, BlockSetType.COPPER);
        vanillaTrapDoor("weathered_copper", () -> Blocks.WEATHERED_COPPER_TRAPDOOR, BlockSetType.COPPER);
        vanillaTrapDoor("oxidized_copper", () -> Blocks.OXIDIZED_COPPER_TRAPDOOR, BlockSetType.COPPER);
        vanillaTrapDoor("waxed_copper", () -> Blocks.WAXED_COPPER_TRAPDOOR, BlockSetType.COPPER);
        vanillaTrapDoor("waxed_exposed_copper", () -> Blocks.WAXED_EXPOSED_COPPER_TRAPDOOR, BlockSetType.COPPER);
        vanillaTrapDoor("waxed_weathered_copper", () -> Blocks.WAXED_WEATHERED_COPPER_TRAPDOOR, BlockSetType.COPPER);
        vanillaTrapDoor("waxed_oxidized_copper", () -> Blocks.WAXED_OXIDIZED_COPPER_TRAPDOOR, BlockSetType.COPPER);

        // Fence gates take a WoodType, so iron and copper have no entry here.
        vanillaFenceGate("oak", () -> Blocks.OAK_FENCE_GATE, WoodType.OAK);
        vanillaFenceGate("spruce", () -> Blocks.SPRUCE_FENCE_GATE, WoodType.SPRUCE);
        vanillaFenceGate("birch", () -> Blocks.BIRCH_FENCE_GATE, WoodType.BIRCH);
        vanillaFenceGate("jungle", () -> Blocks.JUNGLE_FENCE_GATE, WoodType.JUNGLE);
        vanillaFenceGate("acacia", () -> Blocks.ACACIA_FENCE_GATE, WoodType.ACACIA);
        vanillaFenceGate("dark_oak", () -> Blocks.DARK_OAK_FENCE_GATE, WoodType.DARK_OAK);
        vanillaFenceGate("mangrove", () -> Blocks.MANGROVE_FENCE_GATE, WoodType.MANGROVE);
        vanillaFenceGate("cherry", () -> Blocks.CHERRY_FENCE_GATE, WoodType.CHERRY);
        vanillaFenceGate("pale_oak", () -> Blocks.PALE_OAK_FENCE_GATE, WoodType.PALE_OAK);
        vanillaFenceGate("bamboo", () -> Blocks.BAMBOO_FENCE_GATE, WoodType.BAMBOO);
        vanillaFenceGate("crimson", () -> Blocks.CRIMSON_FENCE_GATE, WoodType.CRIMSON);
        vanillaFenceGate("warped", () -> Blocks.WARPED_FENCE_GATE, WoodType.WARPED);

    }

    //#region Blocks

    public static final DeferredBlock<MalisisDoorBlock> WOOD_SLIDING_DOOR = door(
            "wood_sliding_door",
            BlockSetType.OAK,
            wood(2),
            new DoorDescriptor()
                    .setMovement(DoorRegistry.SLIDING_DOOR)
                    .setSound(DoorRegistry.GLASS_DOOR_SOUND),
            DoorAppearance.SELF);

    /**
     * metal(3) gives destroy time and resistance 3; REDSTONE_ONLY is set explicitly because the
     * descriptor does not derive it from BlockSetType.IRON.
     */
    public static final DeferredBlock<MalisisDoorBlock> IRON_SLIDING_DOOR = door(
            "iron_sliding_door",
            BlockSetType.IRON,
            metal(3).sound(SoundType.METAL),
            new DoorDescriptor()
                    .setMovement(DoorRegistry.SLIDING_DOOR)
                    .setSound(DoorRegistry.GLASS_DOOR_SOUND)
                    .setRedstoneBehavior(RedstoneBehavior.REDSTONE_ONLY),
            DoorAppearance.SELF);

    /**
     * Hardest of the sliding doors at metal(5); it uses its own jail sound and an opening time of
     * 12, double the 6 used by the animated copies.
     */
    public static final DeferredBlock<MalisisDoorBlock> JAIL_DOOR = door(
            "jail_door",
            BlockSetType.IRON,
            metal(5).sound(SoundType.METAL),
            new DoorDescriptor()
                    .setMovement(DoorRegistry.SLIDING_DOOR)
                    .setSound(DoorRegistry.JAIL_DOOR_SOUND)
                    .setOpeningTime(12)
                    .setRedstoneBehavior(RedstoneBehavior.REDSTONE_ONLY),
            DoorAppearance.SELF);

    /**
     * Slides upward as a single door, since double-door pairing is switched off.
     */
    public static final DeferredBlock<MalisisDoorBlock> LABORATORY_DOOR = door(
            "laboratory_door",
            BlockSetType.IRON,
            metal(4).sound(SoundType.METAL),
            new DoorDescriptor()
                    .setMovement(DoorRegistry.SLIDING_UP_DOOR)
                    .setSound(DoorRegistry.PNEUMATIC_SOUND)
                    .setOpeningTime(12)
                    .setDoubleDoor(false),
            DoorAppearance.SELF);

    /**
     * Uses split sliding movement with the pneumatic sound also used by the laboratory door and
     * the sliding trapdoor.
     */
    public static final DeferredBlock<MalisisDoorBlock> FACTORY_DOOR = door(
            "factory_door",
            BlockSetType.IRON,
            metal(4).sound(SoundType.METAL),
            new DoorDescriptor()
                    .setMovement(DoorRegistry.SLIDING_SPLIT_DOOR)
                    .setSound(DoorRegistry.PNEUMATIC_SOUND)
                    .setOpeningTime(12),
            DoorAppearance.SELF);

    /**
     * wood(1) with the WOOL sound gives the softest door here; its opening time of 20 is the
     * longest of the sliding doors.
     */
    public static final DeferredBlock<MalisisDoorBlock> SHOJI_DOOR = door(
            "shoji_door",
            BlockSetType.OAK,
            wood(1).sound(SoundType.WOOL),
            new DoorDescriptor()
                    .setMovement(DoorRegistry.SLIDING_DOOR)
                    .setSound(DoorRegistry.SHOJI_DOOR_SOUND)
                    .setOpeningTime(20),
            DoorAppearance.SELF);

    static {
        // Registers one curtain per dye colour, named "curtain_" plus the colour's serialized
        // name, such as "curtain_red".
        for (DyeColor color : DyeColor.values())
        {
            // A new Properties is built on each pass so that every curtain keeps its own map
            // colour; sharing one instance would let later changes reach earlier curtains.
            Properties properties = Properties.of()
                    .mapColor(color.getMapColor())
                    .strength(2)
                    .sound(SoundType.WOOL)
                    .noOcclusion()
                    .ignitedByLava()
                    .pushReaction(PushReaction.DESTROY);
            // Going through door() also puts each curtain into DOORS and ITEM_DOORS, in DyeColor
            // order.
            CURTAINS.put(color, door(
                    "curtain_" + color.getSerializedName(),
                    BlockSetType.OAK,
                    properties,
                    new DoorDescriptor()
                            .setMovement(DoorRegistry.CURTAIN)
                            .setSound(DoorRegistry.SILENT_SOUND),
                    DoorAppearance.SELF));
        }
    }

    /**
     * Renders from an OBJ model with its own texture instead of SELF; its opening time of 60 is
     * the largest set in this class.
     */
    public static final DeferredBlock<MalisisDoorBlock> VERTICAL_HATCH = door(
            "vertical_hatch",
            BlockSetType.IRON,
            metal(3.5f).sound(SoundType.METAL),
            new DoorDescriptor()
                    .setMovement(DoorRegistry.VERTICAL_HATCH)
                    .setSound(DoorRegistry.RUSTY_HATCH_SOUND)
                    .setOpeningTime(60)
                    .setDoubleDoor(false),
            new DoorAppearance.Obj(MalisisDoors.id("models/vertical_hatch.obj"), MalisisDoors.id("block/vertical_hatch")));

    /**
     * registerItemDoor puts this into ITEM_DOORS but not DOORS.
     */
    public static final DeferredBlock<SaloonDoorBlock> SALOON_DOOR = registerItemDoor(
            "saloon_door",
            id -> new SaloonDoorBlock(
                    BlockSetType.OAK,
                    id(id, wood(2.5f)),
                    new DoorDescriptor()
                            .setMovement(DoorRegistry.SALOON_DOOR)
                            .setSound(DoorRegistry.SILENT_SOUND)
                            .setOpeningTime(40),
                    new DoorAppearance.Obj(MalisisDoors.id("models/saloon_door.obj"), MalisisDoors.id("block/saloon_door"))));

    /**
     * The descriptor is left empty, so movement, sound and timing all come from DoorDescriptor
     * defaults or from CustomDoorBlock.
     */
    public static final DeferredBlock<CustomDoorBlock> CUSTOM_DOOR = registerItemDoor(
            "custom_door",
            id -> new CustomDoorBlock(
                    BlockSetType.OAK,
                    id(id, wood(2).mapColor(MapColor.STONE)),
                    new DoorDescriptor()));

    /**
     * pushReaction(NORMAL) replaces the DESTROY set by metal(); the last argument is null where
     * the vanilla copies pass an item supplier.
     */
    public static final DeferredBlock<MalisisTrapDoorBlock> SLIDING_TRAPDOOR = BLOCKS.register(
            "sliding_trapdoor",
            id -> new MalisisTrapDoorBlock(
                    BlockSetType.IRON,
                    id(id, metal(4).sound(SoundType.METAL).pushReaction(PushReaction.NORMAL).isValidSpawn((state, getter, pos, type) -> Blocks
                            .never(state, getter, pos, type))),
                    new DoorDescriptor()
                            .setMovement(DoorRegistry.SLIDING_TRAPDOOR)
                            .setSound(DoorRegistry.PNEUMATIC_SOUND)
                            .setOpeningTime(12)
                            .setDoubleDoor(false),
                    DoorAppearance.SELF, null));

    /**
     * strength(2, 3) overrides wood(2), giving destroy time 2 and blast resistance 3.
     */
    public static final DeferredBlock<MalisisFenceGateBlock> CAMO_FENCE_GATE = BLOCKS.register(
            "camo_fence_gate",
            id -> new MalisisFenceGateBlock(
                    WoodType.OAK,
                    id(id, wood(2).strength(2, 3).forceSolidOn().pushReaction(PushReaction.NORMAL)),
                    new DoorDescriptor()
                            .setMovement(DoorRegistry.FENCE_GATE)
                            .setSound(DoorRegistry.FENCE_GATE_SOUND),
                    DoorAppearance.SELF, null));

    static {
        // Must come after both field initializers; placed earlier it would add null because the
        // fields would not have been assigned yet.
        TRAPDOORS.add(SLIDING_TRAPDOOR);
        FENCE_GATES.add(CAMO_FENCE_GATE);
    }

    /**
     * Not added to any of the lists above.
     */
    public static final DeferredBlock<GarageDoorBlock> GARAGE_DOOR = BLOCKS.register(
            "garage_door",
            id -> new GarageDoorBlock(id(id, wood(2))));

    /**
     * Carriage and medieval doors share one OBJ model and differ only in texture and registry
     * name.
     */
    public static final DeferredBlock<BigDoorBlock> CARRIAGE_DOOR = BLOCKS.register(
            "carriage_door",
            id -> new BigDoorBlock(
                    id(id, wood(5).strength(5, 10)),
                    new DoorAppearance.Obj(MalisisDoors.id("models/big_door.obj"), MalisisDoors.id("block/carriage_door"))));

    public static final DeferredBlock<BigDoorBlock> MEDIEVAL_DOOR = BLOCKS.register(
            "medieval_door",
            id -> new BigDoorBlock(
                    id(id, wood(5).strength(5, 10)),
                    new DoorAppearance.Obj(MalisisDoors.id("models/big_door.obj"), MalisisDoors.id("block/medieval_door"))));

    /**
     * The boolean overload picks wood or metal properties; for example, "oak" registers
     * "big_door_oak_3x3" with the texture "block/big_door_oak_3x3".
     */
    public static final DeferredBlock<Door3x3Block> BIG_DOOR_OAK_3X3 = door3x3("oak", false);
    public static final DeferredBlock<Door3x3Block> BIG_DOOR_SPRUCE_3X3 = door3x3("spruce", false);
    public static final DeferredBlock<Door3x3Block> BIG_DOOR_BIRCH_3X3 = door3x3("birch", false);
    public static final DeferredBlock<Door3x3Block> BIG_DOOR_JUNGLE_3X3 = door3x3("jungle", false);
    public static final DeferredBlock<Door3x3Block> BIG_DOOR_ACACIA_3X3 = door3x3("acacia", false);
    public static final DeferredBlock<Door3x3Block> BIG_DOOR_DARK_OAK_3X3 = door3x3("dark_oak", false);
    /**
     * These overloads pass custom properties and always set the metal flag to false; they keep
     * strength 3 and 10 but change map colour and, for cherry and bamboo, the sound.
     */
    public static final DeferredBlock<Door3x3Block> BIG_DOOR_MANGROVE_3X3 = door3x3("mangrove",
            wood(3).strength(3, 10).mapColor(MapColor.COLOR_RED));
    public static final DeferredBlock<Door3x3Block> BIG_DOOR_CHERRY_3X3 = door3x3("cherry",
            wood(3).strength(3, 10).mapColor(MapColor.TERRACOTTA_WHITE).sound(SoundType.CHERRY_WOOD));
    public static final DeferredBlock<Door3x3Block> BIG_DOOR_BAMBOO_3X3 = door3x3("bamboo",
            wood(3).strength(3, 10).mapColor(MapColor.COLOR_YELLOW).sound(SoundType.BAMBOO_WOOD));
    public static final DeferredBlock<Door3x3Block> BIG_DOOR_PALE_OAK_3X3 = door3x3("pale_oak",
            wood(3).strength(3, 10).mapColor(MapColor.QUARTZ));
    /**
     * Nether woods use netherWood, which sets the same 3 and 10 strength but is not ignited by
     * lava.
     */
    public static final DeferredBlock<Door3x3Block> BIG_DOOR_CRIMSON_3X3 = door3x3("crimson", netherWood(MapColor.CRIMSON_STEM));
    public static final DeferredBlock<Door3x3Block> BIG_DOOR_WARPED_3X3 = door3x3("warped", netherWood(MapColor.WARPED_STEM));
    /**
     * Iron and rusty take the metal branch: destroy time 5, blast resistance 200, METAL sound, and
     * the metal flag passed to Door3x3Block.
     */
    public static final DeferredBlock<Door3x3Block> BIG_DOOR_IRON_3X3 = door3x3("iron", true);
    public static final DeferredBlock<Door3x3Block> BIG_DOOR_RUSTY_3X3 = door3x3("rusty", true);

    /**
     * A blast resistance of 10000 overrides the 3 from metal(3).
     */
    public static final DeferredBlock<RustyHatchBlock> RUSTY_HATCH = BLOCKS.register(
            "rusty_hatch",
            id -> new RustyHatchBlock(
                    id(id, metal(3).strength(3, 10000).sound(SoundType.METAL)),
                    new DoorAppearance.Obj(MalisisDoors.id("models/rusty_hatch.obj"), MalisisDoors.id("block/rusty_hatch"))));

    /**
     * A plain vanilla LadderBlock with metal map colour; it goes into none of the lists.
     */
    public static final DeferredBlock<LadderBlock> RUSTY_LADDER = BLOCKS.register(
            "rusty_ladder",
            id -> new LadderBlock(id(id, Properties.of()
                    .mapColor(MapColor.METAL)
                    .strength(2)
                    .sound(SoundType.LADDER)
                    .noOcclusion()
                    .pushReaction(PushReaction.DESTROY))));

    public static final DeferredBlock<HitechDoorBlock> HITECH_DOOR = BLOCKS.register(
            "hitech_door",
            id -> new HitechDoorBlock(
                    id(id, metal(4).sound(SoundType.METAL)),
                    new DoorAppearance.Obj(MalisisDoors.id("models/hitechdoor.obj"), MalisisDoors.id("block/hitechdoor"))));

    /**
     * A destroy time of -1 makes the block unbreakable by mining; it drops nothing, gives light
     * level 7 in every state, and blocks pistons.
     */
    public static final DeferredBlock<ForcefieldBlock> FORCEFIELD = BLOCKS.register(
            "forcefield",
            id -> new ForcefieldBlock(
                    id(id, Properties.of()
                            .mapColor(MapColor.NONE)
                            .strength(-1, 3_600_000)
                            .noLootTable()
                            .sound(SoundType.ANVIL)
                            .lightLevel(s -> 7)
                            .pushReaction(PushReaction.BLOCK))));

    /**
     * Needs the correct tool to drop, but unlike metal() keeps solid occlusion and the default
     * push reaction.
     */
    public static final DeferredBlock<DoorFactoryBlock> DOOR_FACTORY = BLOCKS.register(
            "door_factory",
            id -> new DoorFactoryBlock(
                    id(id, Properties.of()
                            .mapColor(MapColor.METAL)
                            .strength(3.5f)
                            .requiresCorrectToolForDrops()
                            .sound(SoundType.METAL))));

    /**
     * Must stay below every block it adds: DOORS_3X3 is full only after the last door3x3 field,
     * and RUSTY_HATCH and HITECH_DOOR must already be assigned.
     */
    static
    {
        MULTIBLOCK_DOORS.add(CARRIAGE_DOOR);
        MULTIBLOCK_DOORS.add(MEDIEVAL_DOOR);
        MULTIBLOCK_DOORS.addAll(DOORS_3X3);
        MULTIBLOCK_DOORS.add(RUSTY_HATCH);
        MULTIBLOCK_DOORS.add(HITECH_DOOR);
    }

    /**
     * Declared after the static block that fills MULTIBLOCK_DOORS and added to no list;
     * noCollision lets entities pass through it.
     */
    public static final DeferredBlock<PlayerSensorBlock> PLAYER_SENSOR = BLOCKS.register(
            "player_sensor",
            id -> new PlayerSensorBlock(
                    id(id, Properties.of()
                            .mapColor(MapColor.METAL)
                            .noCollision()
                            .strength(0.5f)
                            .sound(SoundType.METAL)
                            .pushReaction(PushReaction.DESTROY))));

    //#endregion

    //#region Utils

    private static DeferredBlock<MalisisDoorBlock> door(String name, BlockSetType type, Properties properties, DoorDescriptor desc, DoorAppearance appearance)
    {
        // The properties object is captured by the lambda and receives its id only when the
        // register builds the entry.
        DeferredBlock<MalisisDoorBlock> block = BLOCKS.register(
                name,
                id -> new MalisisDoorBlock(type, id(id, properties), desc, appearance));
        // door() is the only helper that adds to both DOORS and ITEM_DOORS.
        DOORS.add(block);
        ITEM_DOORS.add(block);
        return block;
    }

    /**
     * Generic over the block type so that saloon and custom doors keep their own handle type while
     * still joining ITEM_DOORS.
     */
    private static <T extends Block> DeferredBlock<T> registerItemDoor(String name, Function<Identifier, T> factory)
    {
        DeferredBlock<T> block = BLOCKS.register(name, factory);
        ITEM_DOORS.add(block);
        return block;
    }

    /**
     * Differs from wood by the NETHER_WOOD sound, fixed strength of 3 and 10, and the absence of
     * ignitedByLava.
     */
    private static Properties netherWood(MapColor color)
    {
        return Properties.of()
                .mapColor(color)
                .instrument(NoteBlockInstrument.BASS)
                .strength(3, 10)
                .sound(SoundType.NETHER_WOOD)
                .noOcclusion()
                .pushReaction(PushReaction.DESTROY);
    }

    /**
     * Chooses the wood or metal properties from the flag and forwards the same flag, so the metal
     * flag and the metal properties always come together here.
     */
    private static DeferredBlock<Door3x3Block> door3x3(String type, boolean metal)
    {
        return door3x3(
                type,
                metal ? metal(5).strength(5, 200).sound(SoundType.METAL) : wood(3).strength(3, 10),
                metal);
    }

    /**
     * For 3x3 doors with custom properties; they are always treated as non-metal.
     */
    private static DeferredBlock<Door3x3Block> door3x3(String type, Properties properties)
    {
        return door3x3(type, properties, false);
    }

    /**
     * All overloads end here, so every 3x3 door is registered and appended to DOORS_3X3 in one
     * place.
     */
    private static DeferredBlock<Door3x3Block> door3x3(String type, Properties properties, boolean metal)
    {
        // The same name serves as registry path and texture path, so a new type needs a texture
        // named to match.
        String name = "big_door_" + type + "_3x3";
        DeferredBlock<Door3x3Block> block = BLOCKS.register(
                name,
                id -> new Door3x3Block(id(id, properties), metal, new DoorAppearance.Textured(MalisisDoors.id("block/" + name))));
        // The order of additions fixes the order of DOORS_3X3, which the MULTIBLOCK_DOORS block
        // copies.
        DOORS_3X3.add(block);
        return block;
    }

    //#endregion
}
