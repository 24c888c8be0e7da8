/*
 * Registers this mod's client side by hooking static handlers onto the mod event bus. The
 * constructor only attaches the handlers and hands the bus on; the renderer, screen, item-model
 * and data-run work happens later, each time the bus fires the matching event. The handlers keep
 * no state of their own. Each one only maps a registry entry or id from the mod's own registries
 * to a client class or codec.
 */
package dalvevio.malisisdoorsrevived.client;

import dalvevio.malisisdoorsrevived.MalisisDoors;
import dalvevio.malisisdoorsrevived.animated.AnimatedCopiesClient;
import dalvevio.malisisdoorsrevived.client.item.ForcefieldStateProperty;
import dalvevio.malisisdoorsrevived.client.item.MalisisItemSpecialRenderer;
import dalvevio.malisisdoorsrevived.client.renderer.DoorRenderer;
import dalvevio.malisisdoorsrevived.client.renderer.FenceGateRenderer;
import dalvevio.malisisdoorsrevived.client.renderer.ForcefieldRenderer;
import dalvevio.malisisdoorsrevived.client.renderer.GarageDoorRenderer;
import dalvevio.malisisdoorsrevived.client.renderer.MultiBlockDoorRenderer;
import dalvevio.malisisdoorsrevived.client.renderer.TrapDoorRenderer;
import dalvevio.malisisdoorsrevived.client.screen.DoorFactoryScreen;
import dalvevio.malisisdoorsrevived.datagen.providers.MDLangProvider;
import dalvevio.malisisdoorsrevived.datagen.providers.MDModelProvider;
import dalvevio.malisisdoorsrevived.registry.ModBlockEntities;
import dalvevio.malisisdoorsrevived.registry.ModMenus;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterRangeSelectItemModelPropertyEvent;
import net.neoforged.neoforge.client.event.RegisterSpecialModelRendererEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Client-only registration for the config screen, renderers, GUIs, item model properties
 * and special renderers.
 */
@Mod(value = "malisisdoors", dist = Dist.CLIENT)
public class MalisisDoorsClient
{
    /**
     * NeoForge calls this with the mod's event bus and container. The dist = Dist.CLIENT attribute
     * keeps it from loading on a dedicated server.
     */
    public MalisisDoorsClient(IEventBus modEventBus, ModContainer container)
    {
        // Supplies NeoForge's generic ConfigurationScreen as this mod's config screen, built on
        // demand from the container.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);

        // The bus picks the event type from each handler's parameter type, so each handler only
        // receives its own event.
        modEventBus.addListener(MalisisDoorsClient::registerRenderers);
        modEventBus.addListener(MalisisDoorsClient::registerScreens);
        modEventBus.addListener(MalisisDoorsClient::registerSpecialRenderers);
        modEventBus.addListener(MalisisDoorsClient::registerItemProperties);
        modEventBus.addListener(MalisisDoorsClient::gatherData);

        // Hands the same mod bus to AnimatedCopiesClient once the listeners above are attached.
        AnimatedCopiesClient.init(modEventBus);
    }

    /** The data run writes the block states, models, item models and language files. */
    private static void gatherData(GatherDataEvent.Client event)
    {
        // Each provider is built by the event from its constructor reference. This handler takes
        // GatherDataEvent.Client, so the bus calls it only for the client variant of that event.
        event.createProvider(MDModelProvider::new);
        event.createProvider(MDLangProvider::new);
    }

    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event)
    {
        // The three door entity types share DoorRenderer; every other type below gets its own
        // renderer.
        event.registerBlockEntityRenderer(ModBlockEntities.DOOR.get(), DoorRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.SALOON_DOOR.get(), DoorRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.CUSTOM_DOOR.get(), DoorRenderer::new);

        event.registerBlockEntityRenderer(ModBlockEntities.TRAPDOOR.get(), TrapDoorRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.FENCE_GATE.get(), FenceGateRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.GARAGE_DOOR.get(), GarageDoorRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.MULTIBLOCK_DOOR.get(), MultiBlockDoorRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.FORCEFIELD.get(), ForcefieldRenderer::new);
    }

    private static void registerScreens(RegisterMenuScreensEvent event)
    {
        // Binds the door factory menu type to its screen, so opening that menu on the client
        // builds a DoorFactoryScreen.
        event.register(ModMenus.DOOR_FACTORY.get(),
                (menu, inventory, title) -> new DoorFactoryScreen(menu, inventory, title));
    }

    private static void registerSpecialRenderers(RegisterSpecialModelRendererEvent event)
    {
        // Item model JSON names the special renderer by this "item" id, and the codec decodes its
        // unbaked form.
        event.register(MalisisDoors.id("item"), MalisisItemSpecialRenderer.Unbaked.CODEC);
    }

    private static void registerItemProperties(RegisterRangeSelectItemModelPropertyEvent event)
    {
        // Item models pick a range-select property by this "forcefield_state" id, and the codec
        // decodes it.
        event.register(MalisisDoors.id("forcefield_state"), ForcefieldStateProperty.CODEC);
    }
}
