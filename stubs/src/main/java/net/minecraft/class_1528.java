// Stand-in for Minecraft 1.21.5: WitherEntity.
package net.minecraft;

public class class_1528 extends class_1588 {
    public class_1528(class_1937 world) {
        super(world);
    }
}
