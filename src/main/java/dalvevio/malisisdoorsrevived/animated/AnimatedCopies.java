package dalvevio.malisisdoorsrevived.animated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dalvevio.malisisdoorsrevived.MalisisDoors;
import dalvevio.malisisdoorsrevived.integracion.ad_astra.AdAstraIntegration;
import dalvevio.malisisdoorsrevived.integracion.allthemodium.AllthemodiumIntegration;
import dalvevio.malisisdoorsrevived.integracion.ars_nouveau.ArsNouveauIntegration;
import dalvevio.malisisdoorsrevived.integracion.chipped.ChippedIntegration;
import dalvevio.malisisdoorsrevived.integracion.create.CreateIntegration;
import dalvevio.malisisdoorsrevived.integracion.enchanted.EnchantedIntegration;
import dalvevio.malisisdoorsrevived.integracion.enderio.EnderIOIntegration;
import dalvevio.malisisdoorsrevived.integracion.farmersdelight.FarmersDelightIntegration;
import dalvevio.malisisdoorsrevived.integracion.malum.MalumIntegration;
import dalvevio.malisisdoorsrevived.integracion.manyideas_doors.ManyIdeasDoorsIntegration;
import dalvevio.malisisdoorsrevived.integracion.mcwdoors.MacawsDoorsIntegration;
import dalvevio.malisisdoorsrevived.integracion.mcwfences.MacawsFencesIntegration;
import dalvevio.malisisdoorsrevived.integracion.mcwtrpdoors.MacawsTrapdoorsIntegration;
import dalvevio.malisisdoorsrevived.integracion.mekanismadditions.MekanismAdditionsIntegration;
import dalvevio.malisisdoorsrevived.integracion.occultism.OccultismIntegration;
import dalvevio.malisisdoorsrevived.integracion.twilightforest.TwilightForestIntegration;
import dalvevio.malisisdoorsrevived.integracion.vanillabackport.VanillaBackportIntegration;
import dalvevio.malisisdoorsrevived.registry.ModBlocks;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.jspecify.annotations.Nullable;

/**
 * Creates animated copies of other mods' doors, trapdoors and fence gates.
 */
public class AnimatedCopies {
    /**
     * Links a registered copy (id and block) to the block it was made from and to the integration
     * that claimed it.
     */
    public record Copy(Identifier id, Block original, Block animated, DoorIntegration integration) {
    }

    /**
     * List order matters: when two loaded integrations both accept a block, the one earlier in
     * this list claims it.
     */
    public static final List<DoorIntegration> INTEGRATIONS = List.of(
            new MacawsDoorsIntegration(),
            new MacawsTrapdoorsIntegration(),
            new MacawsFencesIntegration(),
            new ManyIdeasDoorsIntegration(),
            new VanillaBackportIntegration(),
            new TwilightForestIntegration(),
            new MalumIntegration(),
            new MekanismAdditionsIntegration(),
            new AllthemodiumIntegration(),
            new EnderIOIntegration(),
            new OccultismIntegration(),
            new EnchantedIntegration(),
            new ArsNouveauIntegration(),
            new FarmersDelightIntegration(),
            new ChippedIntegration(),
            new CreateIntegration(),
            new AdAstraIntegration()
    );

    private static final List<Copy> COPIES = new ArrayList<>();
    /**
     * Identity maps, because blocks are singletons and lookup must match the exact registered
     * instance.
     */
    private static final Map<Block, Copy> BY_ORIGINAL = new IdentityHashMap<>();
    private static final Map<Block, Copy> BY_ANIMATED = new IdentityHashMap<>();

    public static void register(RegisterEvent event) {
        // RegisterEvent fires once per registry; only the block registry pass creates copies.
        if (!event.getRegistryKey().equals(Registries.BLOCK)) return;

        List<DoorIntegration> loaded = INTEGRATIONS.stream().filter(i -> ModList.get().isLoaded(i.modId())).toList();
        // With no supported mod present, nothing is scanned and the copy list stays empty, which
        // also suppresses the generated pack.
        if (loaded.isEmpty()) return;

        // Candidates are gathered first and registered afterwards, so adding new blocks does not
        // change the registry's key set while it is being iterated; the LinkedHashMap keeps
        // registry order for copies, tags and logs.
        Map<Identifier, DoorIntegration> candidates = new LinkedHashMap<>();
        for (Identifier id : BuiltInRegistries.BLOCK.keySet()) {
            Block block = BuiltInRegistries.BLOCK.getValue(id);
            for (DoorIntegration integration : loaded) {
                if (integration.animates(id, block)) {
                    candidates.put(id, integration);
                    break;
                }
            }
        }
        // If no loaded integration claims a block, that block never reaches this step.
        candidates.forEach((originalId, integration) -> {
            Block original = BuiltInRegistries.BLOCK.getValue(originalId);
            // A block is skipped if this class already copied it or ModBlocks already reports a
            // copy, so a repeated event cannot register a duplicate id.
            if (BY_ORIGINAL.containsKey(original) || ModBlocks.hasAnimatedCopy(original)) return;
            // The original namespace becomes a path segment, e.g. "examplemod:oak_door" becomes
            // "malisisdoors:animated/examplemod/oak_door", so equal paths from different mods
            // never collide.
            Identifier animatedId = MalisisDoors.id("animated/" + originalId.getNamespace() + "/" + originalId.getPath());
            Block animated = ModBlocks.createAnimatedCopy(animatedId, original);
            event.register(Registries.BLOCK, animatedId, () -> animated);
            ModBlocks.addAnimatedCopy(original, DeferredBlock.createBlock(animatedId), animated);
            Copy copy = new Copy(animatedId, original, animated, integration);
            COPIES.add(copy);
            BY_ORIGINAL.put(original, copy);
            BY_ANIMATED.put(animated, copy);
        });

        for (DoorIntegration integration : loaded) {
            // Counts by integration identity; an integration with zero claimed blocks still logs a
            // line with count 0.
            long count = COPIES.stream().filter(c -> c.integration() == integration).count();
            MalisisDoors.LOGGER.info("{}: {} animated doors, trapdoors and fence gates", integration.name(), count);
        }
    }

    public static List<Copy> getCopies() {
        // A read-only view of the live list, so it reflects every copy added by register without
        // letting callers modify it.
        return Collections.unmodifiableList(COPIES);
    }

    public static @Nullable DoorIntegration getIntegration(Block original) {
        // Keyed by the original block, so passing an animated copy or an uncopied block returns
        // null.
        Copy copy = BY_ORIGINAL.get(original);
        return copy != null ? copy.integration() : null;
    }

    /** True only for the animated copies, never for the original blocks. */
    public static boolean isAnimatedCopy(Block animated) {
        return BY_ANIMATED.containsKey(animated);
    }
}
