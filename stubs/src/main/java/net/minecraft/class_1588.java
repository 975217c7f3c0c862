// Stand-in for Minecraft 1.21.5: HostileEntity.
package net.minecraft;

public class class_1588 extends class_1309 implements class_1569 {
    public class_1588(class_1937 world) {
        super(world);
    }
}
