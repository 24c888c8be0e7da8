// Stand-in for Minecraft (net.minecraft.world.level.storage.loot.LootTable): names what a block drops; the host's
// loot is one of the block's item (see BlockBehaviour.getDrops).
package net.minecraft.world.level.storage.loot;

public final class LootTable {
    private LootTable() {
    }
}
