// Stand-in for Minecraft (net.minecraft.world.inventory.ClickType): how a slot was clicked.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP, QUICK_MOVE
}
