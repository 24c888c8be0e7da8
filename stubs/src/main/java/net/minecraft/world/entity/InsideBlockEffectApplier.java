// Stand-in for Minecraft (net.minecraft.world.entity.InsideBlockEffectApplier): effects of blocks an entity is in.
package net.minecraft.world.entity;

public interface InsideBlockEffectApplier {
    InsideBlockEffectApplier NOOP = new InsideBlockEffectApplier() {
    };
}
