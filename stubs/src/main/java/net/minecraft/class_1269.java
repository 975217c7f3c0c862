// Stand-in for Minecraft 1.21.5: ActionResult.
package net.minecraft;

public interface class_1269 {
    class_9860 field_5812 = new class_9860();
    class_1269 PASS = new class_1269() {
    };

    /**
     * Empty here; Minecraft's success result carries swing and item data.
     */
    record class_9860() implements class_1269 {
    }
}
