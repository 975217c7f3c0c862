// Stand-in for Minecraft 1.21.5: ItemConvertible.
package net.minecraft;

public interface class_1935 {
    class_1792 asItem();
}
