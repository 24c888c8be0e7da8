package dalvevio.malisisdoorsrevived.sound;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import dalvevio.malisisdoorsrevived.door.DoorState;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;

import org.jspecify.annotations.Nullable;

/**
 * Sound definition for a door block. Sounds are registered per
 * {@link DoorState} via a fluent API, see {@link #on(DoorState, Supplier)}
 * For blocks using vanilla sound sets see {@link #door(BlockSetType)},
 * {@link #trapDoor(BlockSetType)}, {@link #fenceGate(WoodType)} and for
 * blocks without sounds see {@link #silent()}.
 */
public class DoorSound implements IDoorSound {
    /**
     * EnumMap rejects null keys, so on(null, ...) throws.
     */
    private final Map<DoorState, Supplier<? extends SoundEvent>> sounds = new EnumMap<>(DoorState.class);

    /**
     * Registers a sound for the given {@link DoorState}.
     */
    public DoorSound on(DoorState state, Supplier<? extends SoundEvent> sound) {
        // A second call for the same state replaces the earlier sound; the last one wins.
        sounds.put(state, sound);
        return this;
    }

    @Nullable
    @Override
    public SoundEvent getSound(DoorState state) {
        Supplier<? extends SoundEvent> sound = sounds.get(state);
        return sound != null ? sound.get() : null;
    }

    // region Composites

    public static DoorSound silent() {
        // With nothing registered, getSound returns null for every state.
        return new DoorSound();
    }

    public static DoorSound openAndClosed(Supplier<? extends SoundEvent> open, Supplier<? extends SoundEvent> close) {
        // The close sound is keyed to CLOSED, not CLOSING, so it plays when the door finishes
        // shutting, while the open sound plays as opening starts.
        return new DoorSound().on(DoorState.OPENING, open).on(DoorState.CLOSED, close);
    }

    public static DoorSound openingAndClosing(Supplier<? extends SoundEvent> opening, Supplier<? extends SoundEvent> closing) {
        return new DoorSound().on(DoorState.OPENING, opening).on(DoorState.CLOSING, closing);
    }

    public static DoorSound moving(Supplier<? extends SoundEvent> sound) {
        return openingAndClosing(sound, sound);
    }

    public static DoorSound door(BlockSetType type) {
        // Method references defer the BlockSetType lookup until getSound is called.
        return openAndClosed(type::doorOpen, type::doorClose);
    }

    public static DoorSound trapDoor(BlockSetType type) {
        return openAndClosed(type::trapdoorOpen, type::trapdoorClose);
    }

    public static DoorSound fenceGate(WoodType type) {
        return openAndClosed(type::fenceGateOpen, type::fenceGateClose);
    }

    // endregion
}
