// Stand-in for Minecraft 1.21.5: ParticleTypes.
package net.minecraft;

/**
 * Plain id strings here; Minecraft registers each particle type.
 */
public class class_2398 {
    public static final class_2400 field_11207 = new class_2400("minecraft:end_rod");
    public static final class_2400 field_11240 = new class_2400("minecraft:flame");
    public static final class_2400 field_11251 = new class_2400("minecraft:smoke");
    public static final class_2400 field_22246 = new class_2400("minecraft:soul_fire_flame");
    public static final class_2400 field_22247 = new class_2400("minecraft:ash");
    public static final class_2400 field_23114 = new class_2400("minecraft:soul");
    public static final class_2400 field_29644 = new class_2400("minecraft:electric_spark");
}
