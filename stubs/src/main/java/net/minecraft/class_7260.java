// Stand-in for Minecraft 1.21.5: WardenEntity.
package net.minecraft;

public class class_7260 extends class_1588 {
    public class_7260(class_1937 world) {
        super(world);
    }
}
