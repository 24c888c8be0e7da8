// Stand-in for Minecraft (net.minecraft.world.level.material.Fluid): a fluid kind. The host does not flow fluids.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class Fluid {
    private final int tickDelay;

    public Fluid(int tickDelay) {
        this.tickDelay = tickDelay;
    }

    public int getTickDelay(LevelReader level) {
        return tickDelay;
    }
}
