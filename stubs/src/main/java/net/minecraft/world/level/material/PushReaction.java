// Stand-in for Minecraft (net.minecraft.world.level.material.PushReaction): how pistons treat a block.
package net.minecraft.world.level.material;

public enum PushReaction {
    NORMAL, DESTROY, BLOCK
}
