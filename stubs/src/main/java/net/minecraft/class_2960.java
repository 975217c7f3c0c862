// Stand-in for Minecraft 1.21.5: Identifier.
package net.minecraft;

public record class_2960(String namespace, String path) {
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    public static class_2960 parse(String id) {
        // No character check; the game throws on an invalid id.
        String[] parts = id.contains(":") ? id.split(":", 2) : new String[] {"minecraft", id};
        return new class_2960(parts[0], parts[1]);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
