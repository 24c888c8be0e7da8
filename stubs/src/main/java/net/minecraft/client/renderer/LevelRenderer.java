// Stand-in for Minecraft (net.minecraft.client.renderer.LevelRenderer): only the packed light lookup.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class LevelRenderer {
    /** Packed light (block << 4 | sky << 20): the block's own light emission under full sky light. */
    public static int getLightCoords(Level level, BlockPos pos) {
        return level.getBlockState(pos).getLightEmission() << 4 | 15 << 20;
    }
}
