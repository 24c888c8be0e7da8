// Stand-in for Minecraft (net.minecraft.world.phys.shapes.VoxelShape): a shape as a list of boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    public List<AABB> toAabbs() {
        return boxes;
    }

    public AABB bounds() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        return boxes.stream().reduce(AABB::minmax).orElseThrow();
    }

    public double min(net.minecraft.core.Direction.Axis axis) {
        return boxes.isEmpty() ? Double.POSITIVE_INFINITY : axis.choose(bounds().minX, bounds().minY, bounds().minZ);
    }

    public double max(net.minecraft.core.Direction.Axis axis) {
        return boxes.isEmpty() ? Double.NEGATIVE_INFINITY : axis.choose(bounds().maxX, bounds().maxY, bounds().maxZ);
    }

    public VoxelShape move(double x, double y, double z) {
        return new VoxelShape(boxes.stream().map(b -> b.move(x, y, z)).toList());
    }

    @Override
    public boolean equals(Object o) {
        // In this stub, shapes with equal box lists are equal, whereas Minecraft's VoxelShape does
        // not override equals and so compares by identity.
        return o instanceof VoxelShape s && s.boxes.equals(boxes);
    }

    @Override
    public int hashCode() {
        return boxes.hashCode();
    }

    @Override
    public String toString() {
        return "VoxelShape" + boxes;
    }
}
