// Stand-in for Minecraft 1.21.5: EndermanEntity.
package net.minecraft;

public class class_1560 extends class_1588 {
    public class_1560(class_1937 world) {
        super(world);
    }
}
