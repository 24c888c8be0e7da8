// Stand-in for Minecraft (net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperties): the property type ids.
package net.minecraft.client.renderer.item.properties.numeric;

import com.mojang.serialization.MapCodec;

import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

public class RangeSelectItemModelProperties {
    /**
     * Starts empty here, whereas the game registers its built-in properties in it.
     */
    public static final ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends RangeSelectItemModelProperty>> ID_MAPPER =
            new ExtraCodecs.LateBoundIdMapper<>();
}
