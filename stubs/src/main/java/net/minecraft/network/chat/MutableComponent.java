// Stand-in for Minecraft (net.minecraft.network.chat.MutableComponent): a component whose style can be set.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final Contents contents;
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(Contents contents) {
        this.contents = contents;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        style.addAll(List.of(formats));
        return this;
    }

    @Override
    public Contents getContents() {
        return contents;
    }

    @Override
    public List<ChatFormatting> getStyle() {
        return style;
    }

    @Override
    public String getString() {
        return contents.asString();
    }

    /**
     * Gives the plain text, where the game's toString shows the component's structure.
     */
    @Override
    public String toString() {
        return getString();
    }
}
