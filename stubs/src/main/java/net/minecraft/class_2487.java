// Stand-in for Minecraft 1.21.5: NbtCompound: values by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 implements class_2520 {
    private final Map<String, Object> entries = new HashMap<>();

    public Optional<Integer> method_10550(String key) {
        return entries.get(key) instanceof Integer i ? Optional.of(i) : Optional.empty();
    }

    public void method_10569(String key, int value) {
        entries.put(key, value);
    }

    public String getString(String key) {
        return entries.get(key) instanceof String s ? s : "";
    }

    public void putString(String key, String value) {
        entries.put(key, value);
    }

    public class_2520 method_10566(String key, class_2520 element) {
        return entries.put(key, element) instanceof class_2520 old ? old : null;
    }

    public Optional<class_2487> method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? Optional.of(c) : Optional.empty();
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public class_2487 copy() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v instanceof class_2487 c ? c.copy() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        // Java map syntax in hash order, not the game's SNBT text.
        return entries.toString();
    }
}
