// Stand-in for Minecraft (net.minecraft.world.level.material.FluidState): the fluid in a block.
package net.minecraft.world.level.material;

public record FluidState(Fluid fluid) {
}
