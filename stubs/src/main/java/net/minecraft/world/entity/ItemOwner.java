// Stand-in for Minecraft (net.minecraft.world.entity.ItemOwner): what holds a rendered item.
package net.minecraft.world.entity;

public interface ItemOwner {
}
