/*
 * Checks what the mod hands to five recipe and block-info viewers (JEI, REI, EMI, Jade and WTHIT).
 * Each viewer's loader is run through this test class's class loader, and what it registers is
 * compared with the expected info pages from infos() and the crafting examples from examples().
 * The Jade and WTHIT tests place doors in a TestWorld and ray-trace or query them. They check that
 * a part of a multi-block door shows its origin's state, and that a vanilla door or trapdoor the
 * mod has replaced with its animated copy shows as the vanilla block.
 */
package dalvevio.malisisdoorsrevived;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import dev.emi.emi.api.recipe.EmiCraftingRecipe;
import dev.emi.emi.api.recipe.EmiInfoRecipe;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.runtime.EmiReloadManager;

import dalvevio.malisisdoorsrevived.block.MultiBlockDoorBlock;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;
import dalvevio.malisisdoorsrevived.registry.ModItems;

import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.impl.init.PluginDetector;
import me.shedaniel.rei.plugin.common.displays.DefaultInformationDisplay;
import me.shedaniel.rei.plugin.common.displays.crafting.DefaultCustomDisplay;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import snownee.jade.api.BlockAccessor;
import snownee.jade.overlay.RayTracing;

class PluginTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh world with
     * nothing placed from another test.
     */
    private final TestWorld world = new TestWorld();
    /**
     * Passed to each viewer's loader so that it finds the mod's plugins on the test class path.
     */
    private final ClassLoader loader = getClass().getClassLoader();

    /** The info page line of each of the 10 items. */
    private static Map<Item, List<String>> infos() {
        // Ten distinct items mapped to nine keys: the carriage and medieval doors share the
        // "big_door" page. Map.of would throw if any item appeared twice.
        Map<Item, String> keys = Map.of(ModItems.DOOR_FACTORY.get(), "door_factory", ModItems.CUSTOM_DOOR.get(), "custom_door",
                ModItems.PLAYER_SENSOR.get(), "player_sensor", ModItems.FORCEFIELD_CONTROLLER.get(), "forcefield_controller",
                ModItems.GARAGE_DOOR.get(), "garage_door", ModItems.CARRIAGE_DOOR.get(), "big_door", ModItems.MEDIEVAL_DOOR.get(), "big_door",
                ModItems.RUSTY_HATCH.get(), "rusty_hatch", ModItems.CAMO_FENCE_GATE.get(), "camo_fence_gate",
                ModBlocks.SALOON_DOOR.get().asItem(), "saloon_door");
        Map<Item, List<String>> infos = new HashMap<>();
        // Each item expects a single line holding the bare translation key, so the comparisons
        // rely on the viewers' text rendering to exactly that key.
        keys.forEach((item, key) -> infos.put(item, List.of("malisisdoors.info." + key)));
        return infos;
    }

    /** Per big door: its door, then five slots of any planks. */
    private static Map<Item, List<List<Item>>> examples() {
        // Every item in the planks tag, in tag order; the equality checks on examples compare
        // lists, so both order and contents must match.
        List<Item> planks = BuiltInRegistries.ITEM.getOrThrow(ItemTags.PLANKS).stream().map(Holder::value).toList();
        // Six slots per door, matching the six cells of grid(): the door's slot first, then five
        // slots that each accept any planks.
        return Map.of(ModItems.CARRIAGE_DOOR.get(), Stream.concat(Stream.of(List.of(Items.OAK_DOOR)), Collections.nCopies(5, planks).stream()).toList(),
                ModItems.MEDIEVAL_DOOR.get(), Stream.concat(Stream.of(List.of(Items.SPRUCE_DOOR)), Collections.nCopies(5, planks).stream()).toList());
    }

    private static List<String> strings(List<Component> lines) {
        // Turns components into plain strings so that lists compare by text rather than by
        // component identity.
        return lines.stream().map(Component::getString).toList();
    }

    /**
     * A 3-wide, 2-high grid: planks, door, planks on top and three planks below, giving five
     * planks with the door in the top middle.
     */
    private static CraftingInput grid(Item door, Item planks) {
        return CraftingInput.of(3, 2, List.of(new ItemStack(planks), new ItemStack(door), new ItemStack(planks),
                new ItemStack(planks), new ItemStack(planks), new ItemStack(planks)));
    }

    @Test
    @SuppressWarnings("unchecked")
    void J23_jeiShowsInfoPagesAndBigDoorCraftingExamples() {
        // The returned registration exposes the info lines per item and the recipes per recipe
        // type that the plugin registered.
        IRecipeRegistration jei = mezz.jei.library.load.PluginLoader.load(loader);
        Map<Item, List<String>> infos = new HashMap<>();
        jei.ingredientInfo.forEach((item, lines) -> infos.put(item, strings(lines)));
        assertEquals(infos(), infos);

        List<Object> recipes = jei.recipes.get(RecipeTypes.CRAFTING);
        // One crafting example per big door, the carriage door and the medieval door.
        assertEquals(2, recipes.size());
        Map<Item, Item> doors = Map.of(ModItems.CARRIAGE_DOOR.get(), Items.OAK_DOOR, ModItems.MEDIEVAL_DOOR.get(), Items.SPRUCE_DOOR);
        for (Object holder : recipes) {
            // The JEI crafting list holds recipe holders of crafting recipes; the cast is
            // unchecked because the list is typed as Object.
            CraftingRecipe recipe = ((RecipeHolder<CraftingRecipe>) holder).value();
            // Assembled from an oak-door grid only to learn which big door the example yields; the
            // output item alone decides which door the rest of the loop expects.
            Item result = recipe.assemble(grid(Items.OAK_DOOR, Blocks.BIRCH_PLANKS.asItem())).getItem();
            // Null for any output other than the two big doors, which the next assertion rejects.
            Item door = doors.get(result);
            assertNotNull(door, "the example gives a big door");
            CraftingInput input = grid(door, Blocks.BIRCH_PLANKS.asItem());
            assertTrue(recipe.matches(input, world.level));
            // The other vanilla door must not match, so each example accepts only its own door.
            // Birch planks show that any planks fill the plank slots.
            assertFalse(recipe.matches(grid(door == Items.OAK_DOOR ? Items.SPRUCE_DOOR : Items.OAK_DOOR, Blocks.BIRCH_PLANKS.asItem()), world.level));
            // The example is what the mod's own recipe crafts from the same grid.
            assertEquals(result, world.level.recipeAccess().getRecipeFor(RecipeType.CRAFTING, input, world.level)
                    .orElseThrow().value().assemble(input).getItem());
        }
    }

    @Test
    void J24_reiShowsInfoPagesAndBigDoorDisplays() {
        Map<Item, List<String>> infos = new HashMap<>();
        Map<Item, List<List<Item>>> examples = new HashMap<>();
        List<Display> displays = PluginDetector.detectClientPlugins(loader).displays;
        // Ten info pages plus the two big-door displays.
        assertEquals(12, displays.size());
        for (Display display : displays) {
            // Each info page must cover exactly one stack and be titled with that stack's hover
            // name.
            if (display instanceof DefaultInformationDisplay info) {
                ItemStack stack = info.entryStacks().stacks().getFirst();
                assertEquals(1, info.entryStacks().stacks().size());
                assertEquals(stack.getHoverName().getString(), info.name().getString());
                infos.put(stack.getItem(), strings(info.texts()));
            } else {
                // Any display that is not an info page is cast as a custom crafting display; any
                // other type would fail here with a ClassCastException.
                DefaultCustomDisplay custom = (DefaultCustomDisplay) display;
                // Each custom display must carry an id location.
                assertTrue(custom.location().isPresent());
                List<ItemStack> output = custom.outputs().getFirst().stacks();
                assertEquals(1, custom.outputs().size());
                assertEquals(1, output.size());
                // Each input slot becomes the list of items it accepts, in the same shape as
                // examples().
                examples.put(output.getFirst().getItem(), custom.inputs().stream()
                        .map(slot -> slot.stacks().stream().map(ItemStack::getItem).toList()).toList());
            }
        }
        assertEquals(infos(), infos);
        assertEquals(examples(), examples);
    }

    @Test
    void J25_emiShowsInfoPagesAndShapelessBigDoorRecipes() {
        Map<Item, List<String>> infos = new HashMap<>();
        Map<Item, List<List<Item>>> examples = new HashMap<>();
        List<Identifier> ids = new ArrayList<>();
        // The reloaded EMI recipe list holds both info recipes and crafting recipes.
        for (Object recipe : EmiReloadManager.reload(loader).recipes) {
            if (recipe instanceof EmiInfoRecipe info) {
                assertEquals(1, info.stacks().size());
                infos.put(((EmiStack) info.stacks().getFirst()).getItemStack().getItem(), strings(info.text()));
                ids.add(info.id());
            } else {
                EmiCraftingRecipe crafting = (EmiCraftingRecipe) recipe;
                // Shapeless, because each plank slot lists every plank and the examples do not fix
                // positions.
                assertTrue(crafting.shapeless());
                examples.put(crafting.output().getItemStack().getItem(), crafting.input().stream()
                        .map(slot -> slot.getEmiStacks().stream().map(s -> s.getItemStack().getItem()).toList()).toList());
                ids.add(crafting.id());
            }
        }
        assertEquals(infos(), infos);
        assertEquals(examples(), examples);
        // Ten info ids and two crafting ids, all distinct and none null, since EMI keys recipes by
        // id.
        assertEquals(12, ids.size());
        assertEquals(12, ids.stream().distinct().count(), "every page and recipe has its own id: " + ids);
        assertFalse(ids.contains(null));
    }

    private static BlockHitResult hit(BlockPos pos) {
        // A hit at the block's centre on its south face, not from inside the block.
        return new BlockHitResult(Vec3.atCenterOf(pos), Direction.SOUTH, pos, false);
    }

    /** A part position of the multi-block door placed at origin, other than the origin. */
    private BlockPos part(BlockPos origin) {
        // The block at origin is cast to MultiBlockDoorBlock, so this only works where a
        // multi-block door was placed.
        BlockState state = world.level.getBlockState(origin);
        List<BlockPos> parts = ((MultiBlockDoorBlock) state.getBlock()).getPositions(origin, state);
        // The last listed position other than the origin; getLast throws if the door reports no
        // other position.
        return parts.stream().filter(p -> !p.equals(origin)).toList().getLast();
    }

    @Test
    void J26_jadeShowsTheDoorOriginForPartsAndTheCopiedBlockForAnimatedCopies() {
        // Jade's ray tracer, built with the test class loader so the mod's Jade plugin is loaded.
        RayTracing jade = new RayTracing(loader);
        // The player stands at (0, 1, 4) looking north, towards the doors placed along z = 0.
        ServerPlayer player = world.player(new BlockPos(0, 1, 4), Direction.NORTH);
        BlockPos origin = new BlockPos(-2, 1, 0);
        world.place(player, ModItems.CARRIAGE_DOOR.get(), origin);
        BlockPos part = part(origin);
        // Tracing a part of the carriage door gives an accessor for that part.
        BlockAccessor onPart = (BlockAccessor) jade.rayTrace(world.level, hit(part));
        // The part's own state differs from the origin's, so the next checks prove that a
        // substitution took place.
        assertNotEquals(world.level.getBlockState(part), world.level.getBlockState(origin));
        assertEquals(world.level.getBlockState(origin), onPart.getBlockState());
        assertSame(world.level.getBlockEntity(origin), onPart.getBlockEntity());
        // The state and block entity come from the origin while the reported position stays the
        // traced part.
        assertEquals(part, onPart.getPosition());

        BlockPos door = new BlockPos(4, 1, 0);
        // Placing a vanilla oak door leaves a block other than Blocks.OAK_DOOR at its upper half,
        // which is the mod's animated copy.
        world.place(player, Items.OAK_DOOR, door);
        BlockState copy = world.level.getBlockState(door.above());
        assertNotEquals(Blocks.OAK_DOOR, copy.getBlock());
        BlockState shown = ((BlockAccessor) jade.rayTrace(world.level, hit(door.above()))).getBlockState();
        // Jade shows a vanilla oak door's upper half facing the same way as the copy.
        assertEquals(Blocks.OAK_DOOR, shown.getBlock());
        assertEquals(DoubleBlockHalf.UPPER, shown.getValue(DoorBlock.HALF));
        assertEquals(copy.getValue(DoorBlock.FACING), shown.getValue(DoorBlock.FACING));

        // A stone block at (6, 0, 6) is shown unchanged.
        BlockAccessor onStone = (BlockAccessor) jade.rayTrace(world.level, hit(new BlockPos(6, 0, 6)));
        assertEquals(Blocks.STONE.defaultBlockState(), onStone.getBlockState());
    }

    @Test
    void J27_wthitShowsTheDoorOriginForPartsAndTheCopiedBlockForAnimatedCopies() {
        // WTHIT's loader, queried with displayedState(level, pos) instead of a ray trace.
        mcp.mobius.waila.plugin.PluginLoader wthit = new mcp.mobius.waila.plugin.PluginLoader(loader);
        ServerPlayer player = world.player(new BlockPos(0, 1, 4), Direction.NORTH);
        BlockPos origin = new BlockPos(-3, 1, 0);
        // A 3x3 oak big door placed from its block, with the origin at (-3, 1, 0).
        world.place(player, ModBlocks.BIG_DOOR_OAK_3X3.get(), origin);
        BlockPos part = part(origin);
        assertNotEquals(world.level.getBlockState(part), world.level.getBlockState(origin));
        assertEquals(world.level.getBlockState(origin), wthit.displayedState(world.level, part));

        BlockPos door = new BlockPos(3, 1, 0), trapdoor = new BlockPos(5, 1, 0), jail = new BlockPos(3, 1, -4);
        world.place(player, Items.OAK_DOOR, door);
        world.place(player, Blocks.OAK_TRAPDOOR, trapdoor);
        world.place(player, ModBlocks.JAIL_DOOR.get(), jail);
        BlockState copy = world.level.getBlockState(door);
        assertNotEquals(Blocks.OAK_DOOR, copy.getBlock());
        BlockState shown = wthit.displayedState(world.level, door);
        assertEquals(Blocks.OAK_DOOR, shown.getBlock());
        // The copy queried at the lower half is shown as a vanilla lower half.
        assertEquals(DoubleBlockHalf.LOWER, shown.getValue(DoorBlock.HALF));
        assertEquals(copy.getValue(DoorBlock.FACING), shown.getValue(DoorBlock.FACING));
        // The vanilla trapdoor is also replaced by a copy and shown as the vanilla trapdoor.
        assertNotEquals(Blocks.OAK_TRAPDOOR, world.level.getBlockState(trapdoor).getBlock());
        assertEquals(Blocks.OAK_TRAPDOOR, wthit.displayedState(world.level, trapdoor).getBlock());
        // A door of the mod's own look and a plain block are shown as they are.
        assertEquals(world.level.getBlockState(jail), wthit.displayedState(world.level, jail));
        assertEquals(ModBlocks.JAIL_DOOR.get(), world.level.getBlockState(jail).getBlock());
        assertEquals(Blocks.STONE.defaultBlockState(), wthit.displayedState(world.level, new BlockPos(6, 0, 6)));
    }
}
