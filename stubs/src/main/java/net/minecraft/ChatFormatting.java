// Stand-in for Minecraft (net.minecraft.ChatFormatting): text colours.
package net.minecraft;

public enum ChatFormatting {
    AQUA, DARK_AQUA, GRAY, DARK_GRAY
}
