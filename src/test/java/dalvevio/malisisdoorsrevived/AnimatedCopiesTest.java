/*
 * Tests that vanilla doors, trapdoors and fence gates, and chosen doors of other mods, are swapped
 * for animated copies when placed or used, and that the config switches turn this off. The tests
 * also check the resources the built-in pack serves for those copies. Each test builds its blocks
 * in a fresh TestWorld and acts through a player standing two blocks north of the door, facing
 * south towards it. Config switches are static and shared by all tests, so any test that turns one
 * off must turn it back on.
 */
package dalvevio.malisisdoorsrevived;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import dalvevio.malisisdoorsrevived.animated.AnimatedCopies;
import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.config.MalisisDoorsConfig;
import dalvevio.malisisdoorsrevived.door.DoorState;
import dalvevio.malisisdoorsrevived.door.IDoorBlock;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;
import dalvevio.malisisdoorsrevived.testmods.CreateTestMod;
import dalvevio.malisisdoorsrevived.testmods.MacawsDoorsTestMod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.Test;

/**
 * One TestWorld per test instance, so blocks placed by one test are not seen by another.
 */
class AnimatedCopiesTest {
    private final TestWorld world = new TestWorld();
    private final BlockPos pos = new BlockPos(0, 1, 0);
    private final ServerPlayer player = world.player(new BlockPos(0, 1, -2), Direction.SOUTH);

    /** A two-block door of the given block, closed, facing the player. */
    private void setDoor(Block door) {
        // The door faces south, towards +z, so its north face points at the player at z -2, and
        // uses on Direction.NORTH hit that face.
        BlockState lower = door.defaultBlockState().setValue(DoorBlock.FACING, Direction.SOUTH);
        world.level.setBlock(pos, lower, Block.UPDATE_ALL);
        world.level.setBlock(pos.above(), lower.setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), Block.UPDATE_ALL);
    }

    /** Runs the check with the switch off, then turns it back on. */
    private static void with(ModConfigSpec.BooleanValue option, Runnable check) {
        option.set(false);
        // The finally block turns the switch back on even when the check fails, so a failed test
        // does not leave the shared config off for later tests.
        try {
            check.run();
        } finally {
            option.set(true);
        }
    }

    @Test
    void J12_vanillaDoorsBecomeTheirAnimatedCopyWhenPlacedOrUsed() {
        world.place(player, Items.OAK_DOOR, pos);
        // Placing from the item must give the copy in both halves, not only in the block that was
        // clicked.
        assertSame(ModBlocks.getAnimated(Blocks.OAK_DOOR), world.level.getBlockState(pos).getBlock());
        assertSame(ModBlocks.getAnimated(Blocks.OAK_DOOR), world.level.getBlockState(pos.above()).getBlock());
        // A wind charge reaching both halves opens the door once.
        int sounds = world.level.sounds.size();
        // With TRIGGER the explosion acts like a wind charge: it uses the blocks it reaches but
        // does not break them.
        world.level.explode(null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 1.2f, Level.ExplosionInteraction.TRIGGER);
        assertEquals(DoorState.OPENING, world.blockEntity(pos, DoorBlockEntity.class).getDoorState());
        // Exactly one new sound shows that the door opened once, even though the blast reached
        // both halves.
        assertEquals(sounds + 1, world.level.sounds.size());

        BlockPos trapdoor = new BlockPos(2, 1, 0);
        world.level.setBlock(trapdoor, Blocks.SPRUCE_TRAPDOOR.defaultBlockState(), Block.UPDATE_ALL);
        // An empty hand makes this a plain use, which the clicks test shows is needed for the
        // swap.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        world.use(player, trapdoor, Direction.UP);
        assertSame(ModBlocks.getAnimated(Blocks.SPRUCE_TRAPDOOR), world.level.getBlockState(trapdoor).getBlock());
        assertEquals(DoorState.OPENING, world.blockEntity(trapdoor, DoorBlockEntity.class).getDoorState());
    }

    @Test
    void eachConfigSwitchTurnsItsReplacementOff() {
        with(MalisisDoorsConfig.ANIMATE_VANILLA_DOORS, () -> {
            world.place(player, Items.OAK_DOOR, pos);
            assertSame(Blocks.OAK_DOOR, world.level.getBlockState(pos).getBlock());
        });
        BlockPos trapdoor = new BlockPos(2, 1, 0), gate = new BlockPos(-2, 1, 0);
        with(MalisisDoorsConfig.ANIMATE_VANILLA_TRAPDOORS, () -> {
            // This placement happens while the trapdoor switch is off; its result is not checked.
            world.place(player, Items.OAK_PLANKS, trapdoor.above(5));
            world.level.setBlock(trapdoor, Blocks.OAK_TRAPDOOR.defaultBlockState(), Block.UPDATE_ALL);
            world.use(player, trapdoor, Direction.UP);
            assertSame(Blocks.OAK_TRAPDOOR, world.level.getBlockState(trapdoor).getBlock());
        });
        with(MalisisDoorsConfig.ANIMATE_VANILLA_FENCE_GATES, () -> {
            world.level.setBlock(gate, Blocks.OAK_FENCE_GATE.defaultBlockState(), Block.UPDATE_ALL);
            world.use(player, gate, Direction.UP);
            assertSame(Blocks.OAK_FENCE_GATE, world.level.getBlockState(gate).getBlock());
        });
        // Each integrated mod has its own switch, looked up here by its mod id.
        with(MalisisDoorsConfig.INTEGRATIONS.get("mcwdoors"), () -> {
            world.level.setBlock(gate, MacawsDoorsTestMod.BARN_GATE.get().defaultBlockState(), Block.UPDATE_ALL);
            world.use(player, gate, Direction.UP);
            assertSame(MacawsDoorsTestMod.BARN_GATE.get(), world.level.getBlockState(gate).getBlock());
        });
        // Every integration in AnimatedCopies must have a matching config switch, so the two maps
        // hold the same number of entries.
        assertEquals(AnimatedCopies.INTEGRATIONS.size(), MalisisDoorsConfig.INTEGRATIONS.size());
    }

    @Test
    void clicksThatAreNotPlainUseKeepTheVanillaBlock() {
        // An iron door opens by redstone only, sneaking keeps the item's use, and honeycomb is left to the copper.
        setDoor(Blocks.IRON_DOOR);
        // An iron door is not swapped, because a plain use does not open it.
        world.use(player, pos, Direction.NORTH);
        assertSame(Blocks.IRON_DOOR, world.level.getBlockState(pos).getBlock());
        setDoor(Blocks.OAK_DOOR);
        player.setShiftKeyDown(true);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Blocks.STONE));
        world.use(player, pos, Direction.NORTH);
        assertSame(Blocks.OAK_DOOR, world.level.getBlockState(pos).getBlock());
        player.setShiftKeyDown(false);
        setDoor(Blocks.COPPER_DOOR);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.HONEYCOMB));
        world.use(player, pos, Direction.NORTH);
        // Honeycomb can turn the copper door into another vanilla block, so the check is only that
        // the result is not an animated door, not that the block is unchanged.
        assertFalse(world.level.getBlockState(pos).getBlock() instanceof IDoorBlock);
    }

    @Test
    void J13_otherModsPlainDoorsGetAnimatedCopiesServedByTheBuiltInPack() throws Exception {
        Block barnCopy = ModBlocks.getAnimated(MacawsDoorsTestMod.BARN_DOOR.get());
        // The copy is registered under the mod's own namespace, at a path made from the source
        // mod's id and the block's path.
        assertSame(BuiltInRegistries.BLOCK.getValue(MalisisDoors.id("animated/mcwdoors/barn_door")), barnCopy);
        setDoor(MacawsDoorsTestMod.BARN_DOOR.get());
        // Using the upper half swaps the whole door, so the lower half at pos also holds the copy
        // and the door entity.
        world.use(player, pos.above(), Direction.NORTH);
        assertSame(barnCopy, world.level.getBlockState(pos).getBlock());
        assertEquals(DoorState.OPENING, world.blockEntity(pos, DoorBlockEntity.class).getDoorState());

        // The test takes the first available pack as the built-in pack.
        try (PackResources resources = new PackRepository(PackType.CLIENT_RESOURCES).getAvailablePacks().iterator().next().open()) {
            // The copy's blockstate file names the air model, so no static model is drawn for the
            // copy.
            assertTrue(read(resources, PackType.CLIENT_RESOURCES, MalisisDoors.id("blockstates/animated/mcwdoors/barn_door.json")).toString()
                    .contains("minecraft:block/air"));
        }
        try (PackResources resources = new PackRepository(PackType.SERVER_DATA).getAvailablePacks().iterator().next().open()) {
            // The copy must be added to the vanilla wooden_doors tag, so it behaves like the door
            // it replaces.
            assertTrue(read(resources, PackType.SERVER_DATA, Identifier.withDefaultNamespace("tags/block/wooden_doors.json")).toString()
                    .contains("malisisdoors:animated/mcwdoors/barn_door"));
            String trapdoors = read(resources, PackType.SERVER_DATA, Identifier.withDefaultNamespace("tags/block/trapdoors.json")).toString();
            assertTrue(trapdoors.contains("malisisdoors:animated/create/train_trapdoor"));
            // Create's train trapdoor copy goes into the trapdoors tag but not into
            // wooden_trapdoors, since no Create id appears there.
            assertFalse(read(resources, PackType.SERVER_DATA, Identifier.withDefaultNamespace("tags/block/wooden_trapdoors.json")).toString()
                    .contains("create"));
        }
    }

    private static JsonObject read(PackResources resources, PackType type, Identifier id) throws Exception {
        // Reads the whole resource as UTF-8 and parses it as one JSON object; the try block closes
        // the stream.
        try (InputStream in = resources.getResource(type, id).get()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    void onlyPlainBlocksOfAnIntegratedModAreCopiedAndCreateOnlyForTrapdoors() {
        // A null copy means the block was never copied. Here that covers a door of an integrated
        // mod that is not plain, a Create door, and a block that is not a door.
        assertNull(ModBlocks.getAnimated(MacawsDoorsTestMod.KNOCKING_DOOR.get()));
        assertTrue(AnimatedCopies.isAnimatedCopy(ModBlocks.getAnimated(CreateTestMod.TRAIN_TRAPDOOR.get())));
        assertNull(ModBlocks.getAnimated(CreateTestMod.TRAIN_DOOR.get()));
        assertNull(ModBlocks.getAnimated(Blocks.STONE));
    }
}
