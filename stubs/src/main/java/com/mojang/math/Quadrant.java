// Stand-in for Minecraft (com.mojang.math.Quadrant): a rotation by a whole number of quarter turns.
package com.mojang.math;

public enum Quadrant {
    R0(0),
    R90(1),
    R180(2),
    R270(3);

    /// Quarter turns; the rotation is `shift * 90` degrees.
    public final int shift;

    Quadrant(int shift) {
        this.shift = shift;
    }
}
