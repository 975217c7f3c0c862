// Stand-in for Minecraft 1.21.5: ClientPlayerEntity: mirrors the server player and shares its inventory.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_638 world, class_1657 mirrored) {
        super(world, mirrored.method_5477().getString());
        inventory = mirrored.inventory;
        x = mirrored.x;
        y = mirrored.y;
        z = mirrored.z;
        yaw = mirrored.yaw;
    }
}
