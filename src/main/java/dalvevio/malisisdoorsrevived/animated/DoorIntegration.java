/*
 * Decides which blocks of one mod get animated copies. A block qualifies if it lives in the
 * integration's namespace and is a vanilla door, trapdoor or fence gate subclass. It must also
 * have no block entity, not already be one of this mod's doors, and keep the door half property.
 * No class between it and its vanilla base may declare a listed behavior method. Concrete
 * integrations supply the mod id and display name and may override `animates`.
 */
package dalvevio.malisisdoorsrevived.animated;

import java.lang.reflect.Method;
import java.util.Set;

import dalvevio.malisisdoorsrevived.door.IDoorBlock;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.TrapDoorBlock;

/**
 * Selects the doors, trapdoors and fence gates of an integrated mod that subclass the vanilla
 * ones without overriding their behavior.
 */
public abstract class DoorIntegration {
    /**
     * Matched by name only, so any declared method with one of these names, whatever its
     * parameters, disqualifies the block.
     */
    private static final Set<String> BEHAVIOR_METHODS = Set.of(
            "useWithoutItem", "useItemOn", "getShape", "getCollisionShape", "neighborChanged",
            "updateShape", "setOpen", "tick", "randomTick", "isRandomlyTicking", "entityInside",
            "createBlockStateDefinition"
    );

    private final String modId;
    private final String name;

    protected DoorIntegration(String modId, String name) {
        this.modId = modId;
        this.name = name;
    }

    public String modId() {
        return modId;
    }

    public String name() {
        return name;
    }

    /**
     * The namespace must equal the mod id exactly; blocks a mod registers under another namespace
     * are never claimed.
     */
    public boolean animates(Identifier id, Block block) {
        return id.getNamespace().equals(modId) && isStandard(block);
    }

    /**
     * True when no class between the block's own and its vanilla base declares one of the
     * behavior methods.
     */
    protected static boolean isStandard(Block block) {
        Class<?> base = baseClass(block);
        // A block whose class does not extend one of the three vanilla bases, or that fails
        // isCopyable, is rejected before any reflection.
        if (base == null || !isCopyable(block)) return false;

        // Walks up from the block's own class and stops before the vanilla base, whose own methods
        // are never checked; a plain instance of the base passes with no classes inspected.
        for (Class<?> c = block.getClass(); c != base; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (BEHAVIOR_METHODS.contains(method.getName())) return false;
            }
        }
        return true;
    }

    /**
     * Rejects blocks with block entities, blocks already implementing IDoorBlock, and doors
     * lacking the HALF property.
     */
    protected static boolean isCopyable(Block block) {
        return baseClass(block) != null
                && !(block instanceof EntityBlock)
                && !(block instanceof IDoorBlock)
                // Doors must keep the vanilla two-half property
                && (!(block instanceof DoorBlock) || block.getStateDefinition().getProperties().contains(DoorBlock.HALF));
    }

    /**
     * Returns the vanilla base class the block extends, or null if it is none of the three.
     */
    private static Class<?> baseClass(Block block) {
        if (block instanceof DoorBlock) return DoorBlock.class;
        if (block instanceof TrapDoorBlock) return TrapDoorBlock.class;
        if (block instanceof FenceGateBlock) return FenceGateBlock.class;
        return null;
    }
}
