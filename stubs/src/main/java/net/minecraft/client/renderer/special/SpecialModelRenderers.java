// Stand-in for Minecraft (net.minecraft.client.renderer.special.SpecialModelRenderers): the special renderer type ids.
package net.minecraft.client.renderer.special;

import com.mojang.serialization.MapCodec;

import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

public class SpecialModelRenderers {
    /**
     * Starts empty here, whereas the game registers its built-in renderers in it.
     */
    public static final ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends SpecialModelRenderer.Unbaked>> ID_MAPPER =
            new ExtraCodecs.LateBoundIdMapper<>();
}
