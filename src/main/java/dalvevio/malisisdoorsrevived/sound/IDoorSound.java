package dalvevio.malisisdoorsrevived.sound;

import dalvevio.malisisdoorsrevived.door.DoorState;

import net.minecraft.sounds.SoundEvent;

import org.jspecify.annotations.Nullable;

/**
 * Maps each {@link DoorState} to a sound that plays on the transition
 */
@FunctionalInterface
public interface IDoorSound {
    /**
     * Returns the sound played when transitioning to the given state,
     * or {@code null} if no sound is registered for that state.
     */
    @Nullable
    SoundEvent getSound(DoorState state);
}
