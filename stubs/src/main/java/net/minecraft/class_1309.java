// Stand-in for Minecraft 1.21.5: LivingEntity: health, attributes and the damage path.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private float health;

    public class_1309(class_1937 world) {
        super(world);
        health = method_6063();
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.computeIfAbsent(attribute, class_1324::new);
    }

    public float method_6063() {
        return (float) method_5996(class_5134.field_23716).method_6194();
    }

    public float getHealth() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(health, method_6063()));
    }

    public boolean method_29504() {
        return health <= 0;
    }

    /**
     * Returns amount unchanged; Minecraft applies the resistance effect and protection
     * enchantments.
     */
    public float method_6036(class_1282 source, float amount) {
        return amount;
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (method_29504()) return false;
        method_6033(health - Math.max(method_6036(source, amount), 0));
        if (method_29504()) method_6078(source);
        return true;
    }

    /**
     * Empty here, unlike Minecraft's death handling.
     */
    public void method_6078(class_1282 source) {
    }
}
