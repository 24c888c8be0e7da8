// Stand-in for Minecraft (net.minecraft.network.chat.FormattedText): text that can be read as a string.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();

    static FormattedText of(String text) {
        return () -> text;
    }
}
