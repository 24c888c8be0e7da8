// Stand-in for Minecraft (net.minecraft.world.entity.EntityType): a kind of entity (here only named in spawn rules).
package net.minecraft.world.entity;

public final class EntityType<T extends Entity> {
    private EntityType() {
    }
}
