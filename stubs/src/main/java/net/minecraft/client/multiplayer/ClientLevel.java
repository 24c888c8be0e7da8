// Stand-in for Minecraft (net.minecraft.client.multiplayer.ClientLevel): the client's copy of the world.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    /** The client tick: the open screen, then the world. */
    @Override
    public void tick() {
        Screen screen = Minecraft.getInstance().screen;
        if (screen != null) screen.tick();
        super.tick();
    }
}
