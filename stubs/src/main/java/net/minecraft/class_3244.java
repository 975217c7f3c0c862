// Stand-in for Minecraft 1.21.5: ServerPlayNetworkHandler.
package net.minecraft;

public class class_3244 {
    public final class_3222 field_14140;

    /**
     * Takes only the player; Minecraft's also needs server and connection.
     */
    public class_3244(class_3222 player) {
        field_14140 = player;
    }
}
