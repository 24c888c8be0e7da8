// Replacement of MalisisCore, written from its callers in MalisisDoors.
package dalvevio.malisiscorerevived.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public final class AABBUtils {
    private AABBUtils() {
    }

    /**
     * Turns a block-local box count quarter turns about the vertical line through the block
     * centre, each turn mapping (x, z) to (z, 1 - x): the same turn as DirectionUtils, so a box
     * reaching into the block at offset (x, z) ends up in the block at (z, -x).
     */
    public static AABB rotate(AABB box, int count) {
        double minX = box.minX, minZ = box.minZ, maxX = box.maxX, maxZ = box.maxZ;
        for (int i = Math.floorMod(count, 4); i > 0; i--) {
            double x0 = minX, x1 = maxX;
            minX = minZ;
            maxX = maxZ;
            minZ = 1 - x1;
            maxZ = 1 - x0;
        }
        return new AABB(minX, box.minY, minZ, maxX, box.maxY, maxZ);
    }

    public static AABB rotate(AABB box, Direction direction) {
        return rotate(box, DirectionUtils.getRotationCount(direction));
    }

    /**
     * The part of a box given relative to origin that lies inside block part, moved to part-local
     * coordinates; null when they share no volume.
     */
    public static @Nullable AABB intersect(AABB box, BlockPos origin, BlockPos part) {
        int dx = part.getX() - origin.getX(), dy = part.getY() - origin.getY(), dz = part.getZ() - origin.getZ();
        double minX = Math.max(box.minX, dx), minY = Math.max(box.minY, dy), minZ = Math.max(box.minZ, dz);
        double maxX = Math.min(box.maxX, dx + 1), maxY = Math.min(box.maxY, dy + 1), maxZ = Math.min(box.maxZ, dz + 1);
        if (minX >= maxX || minY >= maxY || minZ >= maxZ) {
            return null;
        }
        return new AABB(minX - dx, minY - dy, minZ - dz, maxX - dx, maxY - dy, maxZ - dz);
    }

    /** The union of the boxes; null entries are skipped, and no box gives an empty shape. */
    public static VoxelShape toShape(@Nullable AABB... boxes) {
        VoxelShape shape = Shapes.empty();
        for (AABB box : boxes) {
            if (box != null) {
                shape = Shapes.or(shape, Shapes.create(box));
            }
        }
        return shape;
    }

    /** The box covering both blocks whole: from the min corner to the max corner + 1. */
    public static AABB encompassing(BlockPos a, BlockPos b) {
        return new AABB(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ()),
                Math.max(a.getX(), b.getX()) + 1, Math.max(a.getY(), b.getY()) + 1, Math.max(a.getZ(), b.getZ()) + 1);
    }

    public static AABB read(ValueInput input) {
        return new AABB(input.getDoubleOr("minX", 0), input.getDoubleOr("minY", 0), input.getDoubleOr("minZ", 0),
                input.getDoubleOr("maxX", 0), input.getDoubleOr("maxY", 0), input.getDoubleOr("maxZ", 0));
    }

    public static void write(ValueOutput output, AABB box) {
        output.putDouble("minX", box.minX);
        output.putDouble("minY", box.minY);
        output.putDouble("minZ", box.minZ);
        output.putDouble("maxX", box.maxX);
        output.putDouble("maxY", box.maxY);
        output.putDouble("maxZ", box.maxZ);
    }
}
