// Stand-in for Minecraft 1.21.5: SimpleRegistry: entries by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2370<T> implements class_7922<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    @Override
    public void add(class_2960 id, T value) {
        if (entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
    }

    @Override
    public T get(class_2960 id) {
        // Unknown ids give null, where the game's item registry gives air.
        return entries.get(id);
    }

    @Override
    public class_2960 getId(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
