// Stand-in for Minecraft (net.minecraft.world.level.redstone.Orientation): the direction of a redstone update.
// The host sends neighbour updates without one (null), as the game does for plain block updates.
package net.minecraft.world.level.redstone;

public final class Orientation {
    private Orientation() {
    }
}
