// Stand-in for Minecraft 1.21.5: EntityAttributes, with the player's base values.
package net.minecraft;

public class class_5134 {
    public static final class_6880<class_1320> field_23716 = of("max_health", 20);
    public static final class_6880<class_1320> field_23724 = of("armor", 0);
    public static final class_6880<class_1320> field_23721 = of("attack_damage", 1);
    public static final class_6880<class_1320> field_23723 = of("attack_speed", 4);
    public static final class_6880<class_1320> field_23719 = of("movement_speed", 0.1);
    public static final class_6880<class_1320> field_23726 = of("luck", 0);

    /**
     * No min or max here, unlike Minecraft's clamped attributes.
     */
    private static class_6880<class_1320> of(String id, double base) {
        class_1320 attribute = new class_1320(id, base);
        return () -> attribute;
    }
}
