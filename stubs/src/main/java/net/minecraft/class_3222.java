// Stand-in for Minecraft 1.21.5: ServerPlayerEntity: death and respawn copy (the stand-in world keeps inventories).
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world, String name) {
        super(world, name);
    }

    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        System.out.println("[chat] " + method_5477().getString() + " died");
    }

    public void method_14203(class_3222 oldPlayer, boolean alive) {
        inventory = oldPlayer.inventory;
        experienceLevel = oldPlayer.experienceLevel;
    }
}
