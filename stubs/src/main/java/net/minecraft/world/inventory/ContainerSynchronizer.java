// Stand-in for Minecraft (net.minecraft.world.inventory.ContainerSynchronizer): sends menu changes to the client.
package net.minecraft.world.inventory;

@FunctionalInterface
public interface ContainerSynchronizer {
    void sendDataChange(AbstractContainerMenu menu, int id, int value);
}
