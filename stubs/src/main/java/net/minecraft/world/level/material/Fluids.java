// Stand-in for Minecraft (net.minecraft.world.level.material.Fluids).
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid WATER = new Fluid(5);
}
