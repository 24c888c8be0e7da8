/*
 * Immutable set of three block states (frame, top and bottom) that make up a door's look. The
 * default is oak planks for the frame and glass for both panels. CODEC stores it as a map with the
 * keys "frame", "top" and "bottom", and STREAM_CODEC reuses that codec for network transfer. Two
 * helpers combine the three states into one render property each.
 */
package dalvevio.malisisdoorsrevived.door;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public record DoorMaterials(BlockState frame, BlockState top, BlockState bottom)
{
    public static final DoorMaterials DEFAULT = new DoorMaterials(Blocks.OAK_PLANKS.defaultBlockState(),
            Blocks.GLASS.defaultBlockState(), Blocks.GLASS.defaultBlockState());

    public static final Codec<DoorMaterials> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockState.CODEC.fieldOf("frame").forGetter(DoorMaterials::frame),
            BlockState.CODEC.fieldOf("top").forGetter(DoorMaterials::top),
            BlockState.CODEC.fieldOf("bottom").forGetter(DoorMaterials::bottom)
    ).apply(instance, DoorMaterials::new));

    public static final StreamCodec<ByteBuf, DoorMaterials> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);

    public int getLightEmission()
    {
        // The brightest state wins: emissions of 0, 15 and 7 give 15.
        return Math.max(frame.getLightEmission(), Math.max(top.getLightEmission(), bottom.getLightEmission()));
    }

    public boolean hasTranslucency()
    {
        // True as soon as any one state does not occlude; only three occluding states give false.
        return !frame.canOcclude() || !top.canOcclude() || !bottom.canOcclude();
    }
}
