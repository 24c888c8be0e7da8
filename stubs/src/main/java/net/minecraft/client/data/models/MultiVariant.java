// Stand-in for Minecraft (net.minecraft.client.data.models.MultiVariant): the model a block state shows, and its rotation.
package net.minecraft.client.data.models;

import com.mojang.math.Quadrant;

import java.util.function.UnaryOperator;

import net.minecraft.resources.Identifier;

public record MultiVariant(Identifier model, Quadrant x, Quadrant y) {
    /// This variant changed by one of the `BlockModelGenerators` rotations.
    public MultiVariant with(UnaryOperator<MultiVariant> mutator) {
        return mutator.apply(this);
    }
}
