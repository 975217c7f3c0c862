// Stand-in for Minecraft 1.21.5: Items: the vanilla items the mod hands out.
package net.minecraft;

public class class_1802 {
    /**
     * Only three vanilla items exist here; other minecraft ids are unknown.
     */
    public static final class_1792 field_8477 = register("diamond");
    public static final class_1792 field_22020 = register("netherite_ingot");
    public static final class_1792 field_8542 = register("bedrock");

    private static class_1792 register(String id) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", id));
        return class_2378.method_39197(class_7923.field_41178, key, new class_1792(new class_1792.class_1793().method_63686(key)));
    }
}
