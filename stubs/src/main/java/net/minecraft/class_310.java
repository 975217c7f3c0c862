// Stand-in for Minecraft 1.21.5: MinecraftClient: the one client, its world, player, particles and font.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_638 field_1687;
    public class_746 field_1724;
    public final class_702 field_1713 = new class_702();
    public final class_327 field_1772 = new class_327();

    public static class_310 method_1551() {
        return INSTANCE;
    }
}
