// Stand-in for Minecraft 1.21.5: ItemStack: item, count and components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    /**
     * Gives null for the shared empty stack, where the game's holds air.
     */
    public class_1792 getItem() {
        return item;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public int method_7947() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMaxCount() {
        return item.maxCount;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    public boolean canStackWith(class_1799 other) {
        return !method_7960() && item == other.item && components.equals(other.components);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    public class_1799 copyWithCount(int count) {
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public class_2487 writeNbt() {
        class_2487 nbt = new class_2487();
        nbt.putString("id", item.toString());
        nbt.method_10569("count", count);
        // Only custom data is written; the game's codec saves every changed component.
        class_9279 custom = method_58694(class_9334.field_49628);
        if (custom != null) nbt.method_10566("custom_data", custom.method_57463());
        return nbt;
    }

    public static class_1799 fromNbt(class_2487 nbt) {
        class_1799 stack = new class_1799(class_7923.field_41178.get(class_2960.parse(nbt.getString("id"))), nbt.method_10550("count").orElse(1));
        nbt.method_10562("custom_data").ifPresent(custom -> stack.method_57379(class_9334.field_49628, class_9279.method_57456(custom)));
        return stack;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
