// Stand-in for Minecraft (net.minecraft.world.level.block.state.properties.NoteBlockInstrument).
package net.minecraft.world.level.block.state.properties;

public enum NoteBlockInstrument {
    HARP, BASS
}
