// Stand-in for Minecraft 1.21.5: Entity: position, world, random, NBT save and load.
package net.minecraft;

public class class_1297 {
    protected final class_1937 world;
    public double x;
    public double y;
    public double z;
    public float yaw;
    protected float eyeHeight = 0.85f;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public class_1937 method_37908() {
        return world;
    }

    public float method_5751() {
        return eyeHeight;
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_5819 method_59922() {
        return world.random;
    }

    /**
     * Empty here, unlike Minecraft's entity tick.
     */
    public void method_5773() {
    }

    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }

    /**
     * Writes only subclass data; Minecraft also saves position, rotation and UUID.
     */
    public class_2487 method_5647(class_2487 nbt) {
        writeCustomData(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        readCustomData(nbt);
    }

    protected void writeCustomData(class_2487 nbt) {
    }

    protected void readCustomData(class_2487 nbt) {
    }
}
