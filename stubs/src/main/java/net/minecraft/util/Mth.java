// Stand-in for Minecraft (net.minecraft.util.Mth): math helpers.
package net.minecraft.util;

/**
 * Clamping, linear interpolation and flooring of numbers; floor truncates Math.floor to an int.
 */
public class Mth {
    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float clamp(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    public static double clamp(double value, double min, double max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }
}
