/*
 * Boots the mod when the mod loader constructs it. It attaches each deferred registry to the mod
 * event bus and hooks the animated-copy block registration and pack finder onto the same bus. It
 * registers the server config and puts the vanilla-door replacement handlers on the game event
 * bus. The static logger and the `id` helper are used across the mod for logging and for building
 * identifiers in this mod's namespace.
 */
package dalvevio.malisisdoorsrevived;

import com.mojang.logging.LogUtils;

import dalvevio.malisisdoorsrevived.animated.AnimatedCopies;
import dalvevio.malisisdoorsrevived.animated.AnimatedCopiesPack;
import dalvevio.malisisdoorsrevived.config.MalisisDoorsConfig;
import dalvevio.malisisdoorsrevived.door.DoorRegistry;
import dalvevio.malisisdoorsrevived.event.VanillaDoorReplacer;
import dalvevio.malisisdoorsrevived.registry.ModBlockEntities;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;
import dalvevio.malisisdoorsrevived.registry.ModCreativeTabs;
import dalvevio.malisisdoorsrevived.registry.ModDataComponents;
import dalvevio.malisisdoorsrevived.registry.ModItems;
import dalvevio.malisisdoorsrevived.registry.ModMenus;
import dalvevio.malisisdoorsrevived.registry.ModRecipes;
import dalvevio.malisisdoorsrevived.registry.ModSounds;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(MalisisDoors.MODID)
public class MalisisDoors {
    public static final String MODID = "malisisdoors";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Every setup step runs inside the constructor, before any registry event fires, because
     * deferred registers and listeners only take effect if they are on the bus before the loader
     * starts posting registration events.
     */
    public MalisisDoors(IEventBus modEventBus, ModContainer modContainer) {
        ModSounds.SOUNDS.register(modEventBus);
        ModDataComponents.COMPONENTS.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModRecipes.SERIALIZERS.register(modEventBus);
        ModCreativeTabs.TABS.register(modEventBus);
        // Lowest priority, so other mods' blocks are already in the registry
        modEventBus.addListener(EventPriority.LOWEST, AnimatedCopies::register);
        // The pack finder only adds packs if AnimatedCopies::register has already produced copies,
        // which holds because block registration finishes before pack finding.
        modEventBus.addListener(AnimatedCopiesPack::addPack);

        // Calling listMovements here touches DoorRegistry during construction; the count is only
        // logged at debug level.
        LOGGER.debug("{} door movements registered", DoorRegistry.listMovements().size());

        // SERVER config values are loaded per world, not at startup, so code reading them must run
        // after a world is loaded.
        modContainer.registerConfig(ModConfig.Type.SERVER, MalisisDoorsConfig.SERVER_SPEC);

        // These two handlers go on the game bus (NeoForge.EVENT_BUS), not the mod bus, because
        // placement and right-click are in-game events.
        NeoForge.EVENT_BUS.addListener(VanillaDoorReplacer::onBlockPlaced);
        NeoForge.EVENT_BUS.addListener(VanillaDoorReplacer::onRightClickBlock);
    }

    /**
     * Builds an identifier in this mod's namespace, e.g. id("animated/x") gives
     * "malisisdoors:animated/x".
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MODID, path);
    }
}
