/*
 * Holds four redstone response modes. Each serializes by its lowercase name through the string
 * codec and builds its translation key from that same name.
 */
package dalvevio.malisisdoorsrevived.door;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

public enum RedstoneBehavior implements StringRepresentable {
    STANDARD("standard"),
    REDSTONE_ONLY("redstone_only"),
    REDSTONE_LOCK("redstone_lock"),
    HAND_ONLY("hand_only");

    public static final Codec<RedstoneBehavior> CODEC = StringRepresentable.fromEnum(RedstoneBehavior::values);

    private final String name;

    RedstoneBehavior(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }

    public String getTranslationKey() {
        return "malisisdoors.redstone_behavior." + name;
    }

    /**
     * Steps through the modes in declaration order and wraps: HAND_ONLY, at ordinal 3, gives (3 +
     * 1) % 4 = 0, which is STANDARD.
     */
    public RedstoneBehavior next() {
        RedstoneBehavior[] values = values();
        return values[(ordinal() + 1) % values.length];
    }
}
