// Stand-in for Minecraft (net.minecraft.client.gui.Font): a plain font, every character 6 px wide.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;

public class Font {
    private static final int CHAR_WIDTH = 6;
    public final int lineHeight = 9;

    public int width(FormattedText text) {
        return text.getString().length() * CHAR_WIDTH;
    }

    /** The longest start of the text that fits in maxWidth. */
    public FormattedText substrByWidth(FormattedText text, int maxWidth) {
        String s = text.getString();
        return Component.literal(s.substring(0, Math.min(s.length(), Math.max(0, maxWidth) / CHAR_WIDTH)));
    }
}
