/*
 * Registers the mod's sound events; each one's identifier is built from the same name as its
 * registry entry. Every event uses variable range, so how far it can be heard scales with the
 * volume it is played at rather than being fixed.
 */
package dalvevio.malisisdoorsrevived.registry;

import java.util.function.Supplier;

import dalvevio.malisisdoorsrevived.MalisisDoors;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, "malisisdoors");

    public static final Supplier<SoundEvent> SLIDING_DOOR = register("slidingdooro");
    public static final Supplier<SoundEvent> JAIL_DOOR = register("jaildoor");
    public static final Supplier<SoundEvent> SPACE_DOOR_OPEN = register("space_door_open");
    public static final Supplier<SoundEvent> SPACE_DOOR_CLOSE = register("space_door_close");
    public static final Supplier<SoundEvent> SHOJI_DOOR = register("shoji_door");
    public static final Supplier<SoundEvent> RUSTY_HATCH_OPEN = register("rustyhatch_open");
    public static final Supplier<SoundEvent> RUSTY_HATCH_CLOSE = register("rustyhatch_close");
    public static final Supplier<SoundEvent> CARRIAGE_OPENING = register("carriage_opening");
    public static final Supplier<SoundEvent> CARRIAGE_CLOSING = register("carriage_closing");
    public static final Supplier<SoundEvent> CARRIAGE_CLOSED = register("carriage_closed");
    public static final Supplier<SoundEvent> RUSTY_DOOR_OPENING = register("rustydoor_opening");
    public static final Supplier<SoundEvent> RUSTY_DOOR_CLOSING = register("rustydoor_closing");
    public static final Supplier<SoundEvent> RUSTY_DOOR_CLOSED = register("rustydoor_closed");

    /**
     * The registry name and the sound's identifier come from the one string, so each name must
     * match an entry in the mod's sound definitions; for example, "jaildoor" names both the
     * registry entry and the sound it plays.
     */
    private static Supplier<SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(MalisisDoors.id(name)));
    }
}
