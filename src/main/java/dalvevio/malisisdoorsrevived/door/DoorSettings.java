/*
 * Holds one door's settings: movement and sound identifiers, opening and auto-close times,
 * redstone response and two flags. DEFAULT supplies the fallback values. CODEC reads and writes
 * named fields, and every field is optional, so an empty object decodes to settings equal to
 * DEFAULT. STREAM_CODEC reuses CODEC for byte buffers.
 */
package dalvevio.malisisdoorsrevived.door;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record DoorSettings(
        String movement,
        String sound,
        int openingTime,
        int autoCloseTime,
        RedstoneBehavior redstoneBehavior,
        boolean doubleDoor,
        boolean proximityDetection) {
    /**
     * These are the values used when nothing is configured. It opens in 6, has auto-close 0, uses
     * STANDARD redstone, is a double door and has no proximity detection.
     */
    public static final DoorSettings DEFAULT = new DoorSettings(
            "rotating_door",
            "vanilla_door",
            6,
            0,
            RedstoneBehavior.STANDARD,
            true,
            false);

    /**
     * Only the first three fallbacks read from DEFAULT. The last four are literals, so changing
     * DEFAULT does not change what a missing auto_close_time, redstone_behavior, double_door or
     * proximity_detection decodes to.
     */
    public static final Codec<DoorSettings> CODEC = RecordCodecBuilder.create(instance -> instance
            .group(
                    Codec.STRING.optionalFieldOf("movement", DEFAULT.movement())
                            .forGetter(DoorSettings::movement),
                    Codec.STRING
                            .optionalFieldOf("sound", DEFAULT.sound())
                            .forGetter(DoorSettings::sound),
                    Codec.INT.optionalFieldOf("opening_time", DEFAULT.openingTime())
                            .forGetter(DoorSettings::openingTime),
                    Codec.INT.optionalFieldOf("auto_close_time", 0)
                            .forGetter(DoorSettings::autoCloseTime),
                    RedstoneBehavior.CODEC
                            .optionalFieldOf("redstone_behavior", RedstoneBehavior.STANDARD)
                            .forGetter(DoorSettings::redstoneBehavior),
                    Codec.BOOL.optionalFieldOf("double_door", true)
                            .forGetter(DoorSettings::doubleDoor),
                    Codec.BOOL.optionalFieldOf("proximity_detection", false)
                            .forGetter(DoorSettings::proximityDetection))
            .apply(instance, DoorSettings::new));

    /**
     * The buffer form goes through CODEC, so it uses the same field names and fallbacks.
     */
    public static final StreamCodec<ByteBuf, DoorSettings> STREAM_CODEC = ByteBufCodecs
            .fromCodec(CODEC);
}
