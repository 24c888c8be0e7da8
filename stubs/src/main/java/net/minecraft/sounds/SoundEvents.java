// Stand-in for Minecraft (net.minecraft.sounds.SoundEvents): the vanilla sounds that are played.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class SoundEvents {
    public static final SoundEvent BEACON_ACTIVATE = register("block.beacon.activate");
    public static final SoundEvent BEACON_DEACTIVATE = register("block.beacon.deactivate");
    public static final Holder.Reference<SoundEvent> NOTE_BLOCK_BASS = new Holder.Reference<>(
            ResourceKey.create(Registries.SOUND_EVENT, Identifier.withDefaultNamespace("block.note_block.bass")),
            register("block.note_block.bass"));

    /** Door, trapdoor and fence gate sounds of a wood or metal kind, e.g. "block.wooden_door.open". */
    public static SoundEvent register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        SoundEvent existing = BuiltInRegistries.SOUND_EVENT.getValue(id);
        return existing != null ? existing : Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}
