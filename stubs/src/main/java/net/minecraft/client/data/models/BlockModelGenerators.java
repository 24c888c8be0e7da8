// Stand-in for Minecraft (net.minecraft.client.data.models.BlockModelGenerators): where block states and models go.
package net.minecraft.client.data.models;

import com.google.gson.JsonElement;
import com.mojang.math.Quadrant;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.minecraft.client.data.models.blockstates.MultiVariantGenerator;
import net.minecraft.resources.Identifier;

public class BlockModelGenerators {
    public static final UnaryOperator<MultiVariant> Y_ROT_90 = v -> new MultiVariant(v.model(), v.x(), Quadrant.R90);
    public static final UnaryOperator<MultiVariant> Y_ROT_180 = v -> new MultiVariant(v.model(), v.x(), Quadrant.R180);
    public static final UnaryOperator<MultiVariant> Y_ROT_270 = v -> new MultiVariant(v.model(), v.x(), Quadrant.R270);
    public static final UnaryOperator<MultiVariant> X_ROT_180 = v -> new MultiVariant(v.model(), Quadrant.R180, v.y());

    public final Consumer<MultiVariantGenerator> blockStateOutput;
    public final BiConsumer<Identifier, JsonElement> modelOutput;

    /**
     * Minecraft's constructor also takes an item model output; this stub has only the block state
     * and model outputs.
     */
    public BlockModelGenerators(Consumer<MultiVariantGenerator> blockStateOutput,
                                BiConsumer<Identifier, JsonElement> modelOutput) {
        this.blockStateOutput = blockStateOutput;
        this.modelOutput = modelOutput;
    }

    public static MultiVariant plainVariant(Identifier model) {
        return new MultiVariant(model, Quadrant.R0, Quadrant.R0);
    }
}
