// Stand-in for Minecraft 1.21.5: ElderGuardianEntity.
package net.minecraft;

public class class_1550 extends class_1588 {
    public class_1550(class_1937 world) {
        super(world);
    }
}
