// Stand-in for Minecraft (net.minecraft.server.Bootstrap): registers the vanilla content before any mod loads.
package net.minecraft.server;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
    private static boolean done;

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        // Loading the classes registers their content: blocks first, then the items that place them.
        Blocks.AIR.defaultBlockState();
        Items.AIR.getDefaultMaxStackSize();
    }
}
