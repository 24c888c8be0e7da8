// Stand-in for Minecraft (net.minecraft.client.gui.GuiGraphicsExtractor): records what is drawn, in screen coordinates.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;
import org.jspecify.annotations.Nullable;

public class GuiGraphicsExtractor {
    /** A filled rectangle (text null) or a line of text with its bounds. */
    public record Drawn(int x0, int y0, int x1, int y1, int color, @Nullable Component text) {}

    public final List<Drawn> drawn = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        record(x0, y0, x1, y1, color, null);
    }

    /**
     * The shadow argument is ignored, so only the text's bounds are recorded. Minecraft draws a
     * drop shadow behind the text when it is true.
     */
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        record(x, y, x + font.width(text), y + font.lineHeight, color, text);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color, true);
    }

    private void record(int x0, int y0, int x1, int y1, int color, @Nullable Component text) {
        Vector2f a = pose.transformPosition(x0, y0, new Vector2f()), b = pose.transformPosition(x1, y1, new Vector2f());
        drawn.add(new Drawn(Math.round(a.x), Math.round(a.y), Math.round(b.x), Math.round(b.y), color, text));
    }
}
