/*
 * Drives a joined client in the test world and inspects what gets drawn. Block entity renderers
 * record vertices into a buffer, item renderers draw door items, and screens report their drawn
 * text and boxes. Each test instance owns its world, a player at (0,1,5) facing north and the
 * joined client, so a test that needs several clean worlds creates more instances. drawWorld,
 * positions and uvs turn a render pass into comparable lists of positions or texture coordinates,
 * while placeAgainst and click act as a player would. The tests cover door animation over ticks,
 * the garage panel layout, camouflage, item drawing, the forcefield controller's model property,
 * the door factory screen and the config screen.
 */
package dalvevio.malisisdoorsrevived;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.function.ToDoubleFunction;
import java.util.stream.Stream;

import dalvevio.malisisdoorsrevived.blockentity.DoorBlockEntity;
import dalvevio.malisisdoorsrevived.blockentity.DoorFactoryBlockEntity;
import dalvevio.malisisdoorsrevived.client.screen.DoorFactoryScreen;
import dalvevio.malisisdoorsrevived.door.DoorMaterials;
import dalvevio.malisisdoorsrevived.door.RedstoneBehavior;
import dalvevio.malisisdoorsrevived.item.ForcefieldItem;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;
import dalvevio.malisisdoorsrevived.registry.ModDataComponents;
import dalvevio.malisisdoorsrevived.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperty;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperties;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.renderer.special.SpecialModelRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * Most doors are placed at O by clicking the top face of O.below().
     */
    private static final BlockPos O = new BlockPos(0, 1, 0);
    private final TestWorld w = new TestWorld();
    private final ServerPlayer player = w.player(new BlockPos(0, 1, 5), Direction.NORTH);
    /**
     * Field order matters here, because the player must exist before join returns the client that
     * shows it.
     */
    private final Minecraft mc = w.join(player);

    /** Every block entity of the client world drawn, as the level renderer does; the recorded vertices. */
    private MultiBufferSource.BufferSource drawWorld(float partialTick) {
        // A fresh buffer and PoseStack on each call keep separate draws from mixing, and every
        // block entity starts from the identity pose.
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        for (BlockEntity be : mc.level.blockEntities())
            mc.getBlockEntityRenderDispatcher().render(be, partialTick, new PoseStack(), buffer);
        return buffer;
    }

    private static List<Vector3f> positions(MultiBufferSource.BufferSource buffer) {
        // Vertices of all render types are flattened in the buffer's own order, so two lists
        // compare equal only when the same vertices come out in the same order.
        return buffer.vertices.values().stream().flatMap(List::stream).map(v -> v.position).toList();
    }

    private List<Vector3f> draw(float partialTick) {
        return positions(drawWorld(partialTick));
    }

    private void placeAgainst(ItemLike item, BlockPos clicked, Direction face) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        w.use(player, clicked, face);
        // The hand is emptied afterwards so that a later use on the placed door acts on it instead
        // of placing another.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    }

    @Test
    void J19_eachDoorKindIsDrawnMovingWithItsAnimation() {
        // The forcefield is drawn as a plane through its area while closed, and not at all once opened.
        ItemStack controller = new ItemStack(ModItems.FORCEFIELD_CONTROLLER.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, controller);
        // The field is set by two clicks, first on the top of (-1,0,0) and then on the south face
        // of a stone block placed at (1,3,-1).
        w.use(player, O.offset(-1, -1, 0), Direction.UP);
        w.level.setBlock(new BlockPos(1, 3, -1), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        w.use(player, new BlockPos(1, 3, -1), Direction.SOUTH);
        List<Vector3f> field = draw(0);
        // The closed field gives 8 vertices, all at z = 0.5 with non-negative x and y, spanning 3
        // blocks in x and 3 in y.
        assertEquals(8, field.size());
        assertTrue(field.stream().allMatch(v -> v.z == 0.5f && v.x >= 0 && v.y >= 0), field.toString());
        assertEquals(3f, span(field, v -> v.x));
        assertEquals(3f, span(field, v -> v.y));
        w.use(player, O, Direction.SOUTH);
        assertTrue(draw(0).isEmpty());

        for (ItemLike item : List.of(ModBlocks.WOOD_SLIDING_DOOR.get(), ModItems.CUSTOM_DOOR.get(), ModBlocks.VERTICAL_HATCH.get(),
                ModItems.SLIDING_TRAPDOOR.get(), ModItems.CAMO_FENCE_GATE.get(), ModItems.GARAGE_DOOR.get(), ModItems.CARRIAGE_DOOR.get(),
                ModBlocks.BIG_DOOR_OAK_3X3.get(), ModItems.RUSTY_HATCH.get(), ModItems.HITECH_DOOR.get())) {
            // A fresh instance gives each door kind its own world, player and client, so earlier
            // doors cannot get in the way.
            ClientTest t = new ClientTest();
            boolean garage = item == ModItems.GARAGE_DOOR.get();
            if (item == ModItems.RUSTY_HATCH.get()) {
                t.w.level.setBlock(O.north(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
                // The rusty hatch is placed against the south face of a stone block just north of
                // O.
                t.placeAgainst(item, O.north(), Direction.SOUTH);
            } else {
                // For y = 0 the click on O.below() places at O. The garage stacks three panels at
                // O, O.above() and O.above(2), each by clicking the top of the one below.
                for (int y = 0; y < (garage ? 3 : 1); y++) t.placeAgainst(item, O.above(y - 1), Direction.UP);
            }
            List<Vector3f> closed = t.draw(0);
            assertFalse(closed.isEmpty(), item + " drawn");
            // The garage opens from redstone power beside it, and every other kind opens from a
            // use on O.
            if (garage) t.w.power(O.east(), true);
            else t.w.use(t.player, O, Direction.UP);
            // The opening time is read from the client's block entity at O, so every kind in the
            // list must keep a DoorBlockEntity there.
            int time = ((DoorBlockEntity) t.mc.level.getBlockEntity(O)).getOpeningTime();
            // The run stops halfway. Ticking time / 2 here and time - time / 2 later adds up to
            // time even when it is odd, for example 11 becomes 5 and 6.
            t.w.tick(time / 2);
            List<Vector3f> half = t.draw(0);
            assertEquals(closed.size(), half.size(), item + " same geometry");
            assertNotEquals(closed, half, item + " moves");
            // At partial tick 0.5 the vertices must differ from those at 0, so the renderer has to
            // interpolate between ticks.
            assertNotEquals(half, t.draw(0.5f), item + " moves between ticks");
            t.w.tick(time - time / 2);
            List<Vector3f> open = t.draw(0);
            assertNotEquals(half, open, item + " moves on");
            // Five ticks past the end, partial tick 0.5 must give the open pose again, because a
            // door at rest does not move between ticks.
            t.w.tick(5);
            assertEquals(open, t.draw(0.5f), item + " rests open");
            if (garage) t.w.power(O.east(), false);
            else t.w.use(t.player, O, Direction.UP);
            t.w.tick(time);
            // After a full opening time of closing, the drawing must match the first closed one
            // exactly.
            assertEquals(closed, t.draw(0), item + " back closed");
        }
    }

    @Test
    void garageColumnIsDrawnByItsTopPanelEndsLaidFlatAndClosesAlongTheSamePath() {
        // Three garage panels are stacked at O, O.above() and O.above(2).
        for (int y = 0; y < 3; y++) placeAgainst(ModItems.GARAGE_DOOR.get(), O.above(y - 1), Direction.UP);
        MultiBufferSource.BufferSource bottom = new MultiBufferSource.BufferSource();
        // The bottom block entity alone records no vertices, because the column is drawn only from
        // its top panel.
        mc.getBlockEntityRenderDispatcher().render(mc.level.getBlockEntity(O), 0, new PoseStack(), bottom);
        assertTrue(bottom.vertices.isEmpty());
        w.power(O.east(), true);
        // Snapshots are taken 10 ticks into opening and again after 30 ticks in all, when the door
        // is open.
        w.tick(10);
        List<Vector3f> opening = draw(0);
        w.tick(20);
        List<Vector3f> open = draw(0);
        // Seen from the top panel: every panel lies flat above it, one after another away from the door's face.
        assertEquals(3 / 16f, span(open, v -> v.y), 1e-5);
        assertEquals(1f, span(open, v -> v.x), 1e-5);
        assertEquals(3f, span(open, v -> v.z), 1e-5);
        // Every vertex lies within half the panel thickness, 3/32, of y = 1, and no further out
        // than z = 0.5.
        assertTrue(open.stream().allMatch(v -> Math.abs(v.y - 1) <= 3 / 32f + 1e-5 && v.z <= 0.5f + 1e-5), "along the top, behind the door");
        w.power(O.east(), false);
        w.tick(20);
        List<Vector3f> closing = draw(0);
        // The pose 20 ticks into closing must match the pose 10 ticks into opening, vertex by
        // vertex within 1e-4. Closing must also give at least as many vertices as opening, or get
        // throws.
        for (int i = 0; i < opening.size(); i++) assertTrue(opening.get(i).distance(closing.get(i)) < 1e-4, "same path back");
    }

    private static float span(List<Vector3f> vertices, ToDoubleFunction<Vector3f> axis) {
        // This is the largest minus the smallest coordinate along the given axis. An empty list
        // throws, so a door drawn with nothing fails here.
        return (float) (vertices.stream().mapToDouble(axis).max().orElseThrow() - vertices.stream().mapToDouble(axis).min().orElseThrow());
    }

    @Test
    void camoGateTakesTheLookOfTheSameSolidBlockOnBothSidesOnly() {
        placeAgainst(ModItems.CAMO_FENCE_GATE.get(), O.below(), Direction.UP);
        // The texture coordinates of the gate in its own look, used as the baseline.
        List<Float> own = uvs();
        w.level.setBlock(O.east(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        w.level.setBlock(O.west(), Blocks.GLASS.defaultBlockState(), Block.UPDATE_ALL);
        // Stone on one side and glass on the other do not match, so the gate keeps its own look.
        assertEquals(own, uvs());
        w.level.setBlock(O.west(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        List<Float> camo = uvs();
        assertNotEquals(own, camo);
        // A second gate beside it is looked past: the pair still takes the stone's look.
        w.level.setBlock(O.west(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        // Stone goes two blocks west, and the second gate then fills the block between it and this
        // gate.
        w.level.setBlock(O.offset(-2, 0, 0), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        placeAgainst(ModItems.CAMO_FENCE_GATE.get(), O.west().below(), Direction.UP);
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        // Only the gate at O is drawn, because drawWorld would also draw the second gate and
        // change the list.
        mc.getBlockEntityRenderDispatcher().render(mc.level.getBlockEntity(O), 0, new PoseStack(), buffer);
        assertEquals(camo, uvs(buffer));
    }

    private List<Float> uvs() {
        return uvs(drawWorld(0));
    }

    private static List<Float> uvs(MultiBufferSource.BufferSource buffer) {
        // u and then v for every vertex, in buffer order.
        return buffer.vertices.values().stream().flatMap(List::stream).flatMap(v -> Stream.of(v.u, v.v)).toList();
    }

    private static <T> List<Vector3f> drawItem(SpecialModelRenderer<T> renderer, ItemStack stack) {
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        // The item's argument is extracted first, then drawn with light level 15 packed into both
        // the block and sky light fields, and overlay 0.
        renderer.submit(renderer.extractArgument(stack), new PoseStack(), buffer, 15 << 20 | 15 << 4, 0);
        return positions(buffer);
    }

    @Test
    void J20_doorItemsAreDrawnAndTheControllerPropertyFollowsItsSelection() {
        // The renderer registered under the item id is decoded from an empty JSON object, so it
        // needs no fields, and is then baked for drawing.
        SpecialModelRenderer<?> renderer = SpecialModelRenderers.ID_MAPPER.getValue(MalisisDoors.id("item")).decode(new JsonObject()).bake();
        for (ItemLike item : List.of(ModItems.CUSTOM_DOOR.get(), ModBlocks.VERTICAL_HATCH.get(), ModItems.HITECH_DOOR.get(), ModItems.RUSTY_HANDLE.get()))
            assertFalse(drawItem(renderer, new ItemStack(item)).isEmpty(), item.toString());
        ItemStack stoneDoor = new ItemStack(ModItems.CUSTOM_DOOR.get());
        // All three materials are set to stone, so only the texture coordinates can tell this door
        // apart from a plain one.
        stoneDoor.set(ModDataComponents.DOOR_MATERIALS.get(),
                new DoorMaterials(Blocks.STONE.defaultBlockState(), Blocks.STONE.defaultBlockState(), Blocks.STONE.defaultBlockState()));
        MultiBufferSource.BufferSource plain = new MultiBufferSource.BufferSource(), stone = new MultiBufferSource.BufferSource();
        drawCustom(renderer, new ItemStack(ModItems.CUSTOM_DOOR.get()), plain);
        drawCustom(renderer, stoneDoor, stone);
        assertNotEquals(uvs(plain), uvs(stone), "the materials are drawn");

        RangeSelectItemModelProperty property = RangeSelectItemModelProperties.ID_MAPPER.getValue(MalisisDoors.id("forcefield_state")).decode(new JsonObject());
        ItemStack controller = new ItemStack(ModItems.FORCEFIELD_CONTROLLER.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, controller);
        mc.hitResult = aim(O.offset(2, -1, 0));
        // Before any corner is picked, the property reads 0.
        assertEquals(0f, property.get(controller, mc.level, mc.player, 0));
        // After the first corner is picked at O.below(), aiming at (2,0,0) reads 0.75.
        w.use(player, O.below(), Direction.UP);
        assertEquals(0.75f, property.get(controller, mc.level, mc.player, 0));
        mc.hitResult = aim(O.below());
        assertEquals(0.5f, property.get(controller, mc.level, mc.player, 0), "one block is no field");
        mc.hitResult = BlockHitResult.miss(Vec3.atCenterOf(O), Direction.UP, O);
        // A miss and a missing hit result both read 0.25.
        assertEquals(0.25f, property.get(controller, mc.level, mc.player, 0));
        mc.hitResult = null;
        assertEquals(0.25f, property.get(controller, mc.level, mc.player, 0));
        mc.hitResult = aim(O.offset(2, -1, 0));
        // With no energy the value drops to 0.5, the same as the one-block case, and creative mode
        // lifts it back to 0.75.
        ForcefieldItem.setEnergy(controller, 0);
        assertEquals(0.5f, property.get(controller, mc.level, mc.player, 0), "too dear");
        player.setGameMode(GameType.CREATIVE);
        assertEquals(0.75f, property.get(controller, mc.level, mc.player, 0), "creative pays nothing");
    }

    /**
     * The cast lets a plain stack be submitted directly, skipping extractArgument, with light and
     * overlay both 0.
     */
    @SuppressWarnings("unchecked")
    private static void drawCustom(SpecialModelRenderer<?> renderer, ItemStack stack, MultiBufferSource buffer) {
        ((SpecialModelRenderer<ItemStack>) renderer).submit(stack, new PoseStack(), buffer, 0, 0);
    }

    private static BlockHitResult aim(BlockPos pos) {
        // The hit point is the centre of the block's top face, seen from above.
        return new BlockHitResult(Vec3.atCenterOf(pos).add(0, 0.5, 0), Direction.UP, pos, false);
    }

    private static List<GuiGraphicsExtractor.Drawn> drawScreen(Screen screen) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // The mouse sits at 0, 0 with partial tick 0, and the extractor records every drawn
        // element.
        screen.extractRenderState(graphics, 0, 0, 0);
        return graphics.drawn;
    }

    private static List<String> texts(Screen screen) {
        // Only drawn elements that carry text are kept, as their plain strings.
        return drawScreen(screen).stream().filter(d -> d.text() != null).map(d -> d.text().getString()).toList();
    }

    private static void click(Screen screen, String label) {
        GuiGraphicsExtractor.Drawn text = drawScreen(screen).stream().filter(d -> d.text() != null && d.text().getString().equals(label)).findFirst().orElseThrow();
        // The click lands in the middle of the first box whose text equals the label and must be
        // handled by the screen. A label that is not drawn throws before any click.
        assertTrue(screen.mouseClicked((text.x0() + text.x1()) / 2.0, (text.y0() + text.y1()) / 2.0));
    }

    private DoorFactoryScreen openFactory() {
        // The factory is placed at O, and a use on its south face opens its menu.
        placeAgainst(ModItems.DOOR_FACTORY.get(), O.below(), Direction.UP);
        w.use(player, O, Direction.SOUTH);
        return assertInstanceOf(DoorFactoryScreen.class, mc.screen);
    }

    @Test
    void J21_factoryScreenShowsItsRowsAndButtonsAndAClickChangesTheSettingAndItsLabel() {
        DoorFactoryScreen screen = openFactory();
        w.tick(1);
        String standard = RedstoneBehavior.STANDARD.getTranslationKey(), redstoneOnly = RedstoneBehavior.REDSTONE_ONLY.getTranslationKey();
        // The widgets in order are two arrow pairs, two minus and plus pairs, then the redstone,
        // double door, proximity, mode and create buttons, with labels shown as raw translation
        // keys.
        assertEquals(List.of("<", ">", "<", ">", "-", "+", "-", "+", standard, "malisisdoors.gui.double_door.on",
                "malisisdoors.gui.proximity.off", "malisisdoors.gui.mode.create", "malisisdoors.gui.create"),
                screen.children().stream().map(b -> b.getMessage().getString()).toList());
        List<String> texts = texts(screen);
        // Row labels are matched by prefix only.
        for (String row : List.of("malisisdoors.movemen", "malisisdoors.sound.", "malisisdoors.gui.ope", "malisisdoors.gui.aut"))
            assertTrue(texts.stream().anyMatch(t -> t.startsWith(row)), row);
        assertTrue(texts.containsAll(List.of("malisisdoors.gui.frame", "malisisdoors.gui.top", "malisisdoors.gui.bottom", standard)));

        // Clicking the redstone button's label moves the factory block entity's setting from
        // STANDARD to REDSTONE_ONLY.
        click(screen, standard);
        DoorFactoryBlockEntity factory = w.blockEntity(O, DoorFactoryBlockEntity.class);
        assertEquals(RedstoneBehavior.REDSTONE_ONLY, factory.getSettings().redstoneBehavior());
        w.tick(1);
        texts = texts(screen);
        // After a tick the label must show the new setting and no longer the old one.
        assertTrue(texts.contains(redstoneOnly) && !texts.contains(standard), texts.toString());
    }

    @Test
    void editModeShowsTheDoorSlotAndApplyInsteadOfTheMaterials() {
        DoorFactoryScreen screen = openFactory();
        w.tick(1);
        // Counts the drawn elements of one fill colour, which the check below treats as slot
        // boxes.
        long slots = drawScreen(screen).stream().filter(d -> d.color() == 0xff373737).count();
        click(screen, "malisisdoors.gui.mode.create");
        // The mode button moves the factory out of create mode.
        assertFalse(w.blockEntity(O, DoorFactoryBlockEntity.class).isCreateMode());
        w.tick(1);
        List<String> texts = texts(screen);
        assertTrue(texts.containsAll(List.of("malisisdoors.gui.door", "malisisdoors.gui.mode.edit", "malisisdoors.gui.apply")), texts.toString());
        assertFalse(texts.contains("malisisdoors.gui.frame"));
        // Edit mode must draw exactly two fewer of these boxes.
        assertEquals(slots - 2, drawScreen(screen).stream().filter(d -> d.color() == 0xff373737).count(), "three material slots give way to the door slot");
    }

    @Test
    void J22_modsListOpensAScreenForTheServerConfig() {
        ModContainer container = ModList.get().getModContainerById(MalisisDoors.MODID).orElseThrow();
        // The factory is given a null parent screen.
        Screen screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null);
        mc.setScreen(screen);
        assertInstanceOf(ConfigurationScreen.class, screen);
        // The screen must list the server config file by name.
        assertTrue(texts(screen).contains("server: malisisdoors-server.toml"), texts(screen).toString());
    }
}
