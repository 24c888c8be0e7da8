// Stand-in for Minecraft (net.minecraft.client.color.block.BlockColors): tint colours, only grass is tinted.
package net.minecraft.client.color.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class BlockColors {
    private final Map<Block, Integer> colors = new HashMap<>();

    public static BlockColors createDefault() {
        BlockColors colors = new BlockColors();
        // The plains grass colour; the stand-in has no biomes.
        colors.colors.put(Blocks.GRASS_BLOCK, 0xFF91BD59);
        return colors;
    }

    /** ARGB tint of a quad with this tint index, -1 (white) when untinted. */
    public int getColor(BlockState state, @Nullable Level level, @Nullable BlockPos pos, int tintIndex) {
        return tintIndex < 0 ? -1 : colors.getOrDefault(state.getBlock(), -1);
    }
}
