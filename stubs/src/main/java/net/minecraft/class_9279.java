// Stand-in for Minecraft 1.21.5: NbtComponent.
package net.minecraft;

public record class_9279(class_2487 nbt) {
    public static class_9279 method_57456(class_2487 nbt) {
        return new class_9279(nbt.copy());
    }

    public class_2487 method_57463() {
        return nbt;
    }
}
