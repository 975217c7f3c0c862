// Stand-in for Minecraft 1.21.5: ItemEntity: a dropped stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    public final class_1799 stack;

    public class_1542(class_1937 world, class_1799 stack) {
        super(world);
        this.stack = stack;
    }
}
