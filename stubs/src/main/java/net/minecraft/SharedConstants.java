// Stand-in for Minecraft (net.minecraft.SharedConstants): the running game version.
package net.minecraft;

import net.minecraft.server.packs.PackType;

public final class SharedConstants {
    /// The pack formats this stand-in reads: resource packs 75, data packs 94.
    private static final WorldVersion CURRENT = type -> type == PackType.CLIENT_RESOURCES ? 75 : 94;

    private SharedConstants() {
    }

    public static WorldVersion getCurrentVersion() {
        return CURRENT;
    }
}
