/*
 * Boots the mod in the test world and checks its registrations on both sides. The first test walks
 * the eight deferred registers and requires each to be non-empty, with every holder bound and in
 * the mod's namespace. It then checks that the server config is loaded and that the startup line
 * was written to the test log. The second test joins a client and checks three things: each block
 * entity type gets its renderer class, the factory menu opens its screen, and the item renderer,
 * item model property and config screen extension are registered.
 */
package dalvevio.malisisdoorsrevived;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import dalvevio.malisisdoorsrevived.client.item.ForcefieldStateProperty;
import dalvevio.malisisdoorsrevived.client.item.MalisisItemSpecialRenderer;
import dalvevio.malisisdoorsrevived.client.renderer.DoorRenderer;
import dalvevio.malisisdoorsrevived.client.renderer.FenceGateRenderer;
import dalvevio.malisisdoorsrevived.client.renderer.ForcefieldRenderer;
import dalvevio.malisisdoorsrevived.client.renderer.GarageDoorRenderer;
import dalvevio.malisisdoorsrevived.client.renderer.MultiBlockDoorRenderer;
import dalvevio.malisisdoorsrevived.client.renderer.TrapDoorRenderer;
import dalvevio.malisisdoorsrevived.client.screen.DoorFactoryScreen;
import dalvevio.malisisdoorsrevived.config.MalisisDoorsConfig;
import dalvevio.malisisdoorsrevived.registry.ModBlockEntities;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;
import dalvevio.malisisdoorsrevived.registry.ModCreativeTabs;
import dalvevio.malisisdoorsrevived.registry.ModDataComponents;
import dalvevio.malisisdoorsrevived.registry.ModItems;
import dalvevio.malisisdoorsrevived.registry.ModMenus;
import dalvevio.malisisdoorsrevived.registry.ModRecipes;
import dalvevio.malisisdoorsrevived.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperties;
import net.minecraft.client.renderer.special.SpecialModelRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.junit.jupiter.api.Test;

class BootTest {
    @Test
    void J01_everyEntryIsRegisteredAndTheConfigLoaded() throws Exception {
        // The instance is thrown away, and the test relies on its construction having run the
        // mod's registration before the registers are read.
        new TestWorld();
        for (DeferredRegister<?> register : List.of(ModSounds.SOUNDS, ModDataComponents.COMPONENTS, ModBlocks.BLOCKS, ModItems.ITEMS,
                ModBlockEntities.BLOCK_ENTITIES, ModMenus.MENUS, ModRecipes.SERIALIZERS, ModCreativeTabs.TABS)) {
            // An empty register would pass the holder loop without checking anything, so the size
            // check comes first.
            assertTrue(register.getEntries().size() > 0);
            register.getEntries().forEach(holder -> {
                assertTrue(holder.isBound(), holder + " is registered");
                // Every entry must sit under the mod's own id namespace.
                assertEquals(MalisisDoors.MODID, holder.getId().getNamespace());
            });
        }
        assertTrue(MalisisDoorsConfig.SERVER_SPEC.isLoaded());
        // The log is read relative to the working directory. A missing file throws IOException,
        // which the throws clause passes on so that the test fails.
        assertTrue(Files.readString(Path.of("target/test-log.txt")).contains("14 door movements registered"));
    }

    @Test
    void J02_clientRegistrationsAreMade() {
        TestWorld world = new TestWorld();
        // The client view of a player standing at (0,1,0) is needed before any renderer or screen
        // exists.
        Minecraft mc = world.join(world.player(new BlockPos(0, 1, 0), Direction.NORTH));
        // Eight block entity types are paired with their expected renderer class, and three door
        // types share DoorRenderer.
        Map<BlockEntityType<?>, Class<?>> renderers = Map.of(
                ModBlockEntities.DOOR.get(), DoorRenderer.class, ModBlockEntities.SALOON_DOOR.get(), DoorRenderer.class,
                ModBlockEntities.CUSTOM_DOOR.get(), DoorRenderer.class, ModBlockEntities.TRAPDOOR.get(), TrapDoorRenderer.class,
                ModBlockEntities.FENCE_GATE.get(), FenceGateRenderer.class, ModBlockEntities.GARAGE_DOOR.get(), GarageDoorRenderer.class,
                ModBlockEntities.MULTIBLOCK_DOOR.get(), MultiBlockDoorRenderer.class, ModBlockEntities.FORCEFIELD.get(), ForcefieldRenderer.class);
        // Each type needs one valid block to build an instance from, because the dispatcher looks
        // up a renderer for a block entity object rather than for its type.
        Map<BlockEntityType<?>, Block> blocks = Map.of(
                ModBlockEntities.DOOR.get(), ModBlocks.JAIL_DOOR.get(), ModBlockEntities.SALOON_DOOR.get(), ModBlocks.SALOON_DOOR.get(),
                ModBlockEntities.CUSTOM_DOOR.get(), ModBlocks.CUSTOM_DOOR.get(), ModBlockEntities.TRAPDOOR.get(), ModBlocks.SLIDING_TRAPDOOR.get(),
                ModBlockEntities.FENCE_GATE.get(), ModBlocks.CAMO_FENCE_GATE.get(), ModBlockEntities.GARAGE_DOOR.get(), ModBlocks.GARAGE_DOOR.get(),
                ModBlockEntities.MULTIBLOCK_DOOR.get(), ModBlocks.CARRIAGE_DOOR.get(), ModBlockEntities.FORCEFIELD.get(), ModBlocks.FORCEFIELD.get());
        // Each created block entity must get a renderer of exactly the paired class or a subclass
        // of it.
        renderers.forEach((type, renderer) -> assertInstanceOf(renderer,
                mc.getBlockEntityRenderDispatcher().getRenderer(type.create(BlockPos.ZERO, blocks.get(type).defaultBlockState()))));

        // The menu's extra data is a single block position, the origin, written the way the screen
        // factory reads it back.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        buf.writeBlockPos(BlockPos.ZERO);
        // Opening the menu type through MenuScreens must install a DoorFactoryScreen as the
        // client's current screen.
        MenuScreens.create(ModMenus.DOOR_FACTORY.get(), mc, 1, Component.literal("factory"), buf);
        assertInstanceOf(DoorFactoryScreen.class, mc.screen);

        // The item renderer codec must be registered under the mod's "item" id, and the
        // controller's range property under "forcefield_state".
        assertEquals(MalisisItemSpecialRenderer.Unbaked.CODEC, SpecialModelRenderers.ID_MAPPER.getValue(MalisisDoors.id("item")));
        assertEquals(ForcefieldStateProperty.CODEC, RangeSelectItemModelProperties.ID_MAPPER.getValue(MalisisDoors.id("forcefield_state")));
        // The mods list finds the config screen through this extension on the mod container.
        assertTrue(ModList.get().getModContainerById(MalisisDoors.MODID).orElseThrow().getCustomExtension(IConfigScreenFactory.class).isPresent());
    }
}
