/*
 * Builds the server config spec once, in the static initializer, in two sections. The "vanilla"
 * section holds three on/off switches for doors, trapdoors and fence gates. The "integrations"
 * section holds one switch per entry of AnimatedCopies.INTEGRATIONS. The value handles are kept in
 * public static fields and in the INTEGRATIONS map for other code to read, and every switch
 * defaults to true.
 */
package dalvevio.malisisdoorsrevived.config;

import java.util.LinkedHashMap;
import java.util.Map;

import dalvevio.malisisdoorsrevived.animated.AnimatedCopies;
import dalvevio.malisisdoorsrevived.animated.DoorIntegration;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Server configuration of Malisis Doors: which vanilla and integrated blocks are replaced
 * by an animated door when they are placed or interacted with.
 */
public class MalisisDoorsConfig
{
    public static final ModConfigSpec SERVER_SPEC;
    public static final ModConfigSpec.BooleanValue ANIMATE_VANILLA_DOORS;
    public static final ModConfigSpec.BooleanValue ANIMATE_VANILLA_TRAPDOORS;
    public static final ModConfigSpec.BooleanValue ANIMATE_VANILLA_FENCE_GATES;

    /** Per-mod switches, keyed by integration mod id */
    public static final Map<String, ModConfigSpec.BooleanValue> INTEGRATIONS = new LinkedHashMap<>();

    static
    {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // Each push opens a named section and is matched by a pop before the next section opens;
        // otherwise later keys would nest inside it.
        builder.comment("Vanilla doors, trapdoors and fence gates are replaced by their animated version when placed or used.").push("vanilla");
        ANIMATE_VANILLA_DOORS = builder.comment("Animate the vanilla doors.")
                .translation("malisisdoors.configuration.animateVanillaDoors").define("animateVanillaDoors", true);
        ANIMATE_VANILLA_TRAPDOORS = builder.comment("Animate the vanilla trapdoors.")
                .translation("malisisdoors.configuration.animateVanillaTrapdoors").define("animateVanillaTrapdoors", true);
        ANIMATE_VANILLA_FENCE_GATES = builder.comment("Animate the vanilla fence gates.")
                .translation("malisisdoors.configuration.animateVanillaFenceGates").define("animateVanillaFenceGates", true);
        builder.pop();

        builder.comment("Doors, trapdoors and fence gates of other mods are replaced by their animated version when placed or used.").push("integrations");
        // Keys come from each integration's mod id. The LinkedHashMap keeps the list's order, and
        // a repeated mod id replaces the earlier map entry.
        for (DoorIntegration integration : AnimatedCopies.INTEGRATIONS)
        {
            INTEGRATIONS.put(integration.modId(), builder
                    .comment("Animate the doors, trapdoors and fence gates of " + integration.name() + ".")
                    .translation("malisisdoors.configuration." + integration.modId())
                    .define(integration.modId(), true));
        }
        builder.pop();

        // Built only after both sections are closed.
        SERVER_SPEC = builder.build();
    }
}
