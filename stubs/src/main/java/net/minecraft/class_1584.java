// Stand-in for Minecraft 1.21.5: RavagerEntity.
package net.minecraft;

public class class_1584 extends class_1588 {
    public class_1584(class_1937 world) {
        super(world);
    }
}
