// Stand-in for Minecraft (net.minecraft.world.level.Explosion): what an explosion does to blocks.
package net.minecraft.world.level;

public interface Explosion {
    BlockInteraction getBlockInteraction();

    /** Whether it may trigger blocks such as doors (wind charges do). */
    boolean canTriggerBlocks();

    enum BlockInteraction {
        KEEP, DESTROY, TRIGGER_BLOCK
    }
}
