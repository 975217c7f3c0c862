// Stand-in for Minecraft 1.21.5: World: client or server side, its random, sounds.
package net.minecraft;

public class class_1937 {
    public final boolean field_9236;
    public final class_5819 random;

    public class_1937(boolean isClient, class_5819 random) {
        this.field_9236 = isClient;
        this.random = random;
    }

    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.printf("[sound] %s %s volume %.2f pitch %.2f%n", sound.id(), category, volume, pitch);
    }
}
