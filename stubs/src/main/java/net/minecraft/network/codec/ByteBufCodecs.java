// Stand-in for Minecraft (net.minecraft.network.codec.ByteBufCodecs): the basic stream codecs.
package net.minecraft.network.codec;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.IdMap;
import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt);
    StreamCodec<ByteBuf, Long> VAR_LONG = StreamCodec.of(FriendlyByteBuf::writeVarLong, FriendlyByteBuf::readVarLong);
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);

    /** Sends the value in its saved form, as JSON text. */
    static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
        return STRING_UTF8.map(s -> codec.decode(JsonParser.parseString(s)), v -> codec.encode(v).toString());
    }

    static <T> StreamCodec<ByteBuf, T> idMapper(IdMap<T> ids) {
        // An unknown id decodes to null here, where the game throws.
        return VAR_INT.map(ids::byId, ids::getId);
    }
}
