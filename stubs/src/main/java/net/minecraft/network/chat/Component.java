// Stand-in for Minecraft (net.minecraft.network.chat.Component): chat text, literal or translatable.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.ChatFormatting;

public interface Component extends FormattedText {
    /** The literal text, or the translation key with its arguments; the stand-in keeps no language. */
    Contents getContents();

    List<ChatFormatting> getStyle();

    static MutableComponent literal(String text) {
        return new MutableComponent(new Contents(text, null, new Object[0]));
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(new Contents(null, key, args));
    }

    static MutableComponent empty() {
        return literal("");
    }

    /** Either literal text or a translation key with arguments. */
    record Contents(String text, String key, Object[] args) {
        /** Literal text as is; a translation shows its key followed by its arguments, as no language is loaded. */
        public String asString() {
            if (key == null) return text;
            StringBuilder s = new StringBuilder(key);
            for (Object arg : args) s.append(' ').append(arg instanceof Component c ? c.getString() : String.valueOf(arg));
            return s.toString();
        }
    }
}
