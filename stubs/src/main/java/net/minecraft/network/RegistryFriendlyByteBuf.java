// Stand-in for Minecraft (net.minecraft.network.RegistryFriendlyByteBuf): a buffer that may carry registry ids.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
