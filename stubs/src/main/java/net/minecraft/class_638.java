// Stand-in for Minecraft 1.21.5: ClientWorld.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_5819 random) {
        super(true, random);
    }
}
