// Stand-in for Minecraft 1.21.5: EntityAttributeInstance: modifiers by id, value by the three operations.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_6880<class_1320> attribute) {
        this.attribute = attribute;
    }

    public void method_26837(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public boolean method_6200(class_2960 id) {
        return modifiers.remove(id) != null;
    }

    public double method_6194() {
        double base = attribute.value().defaultValue();
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6328) base += m.value();
        double value = base;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6330) value += base * m.value();
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6331) value *= 1 + m.value();
        // Returned unclamped; Minecraft clamps it to the attribute's allowed range.
        return value;
    }
}
