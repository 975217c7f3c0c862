// Stand-in for Minecraft 1.21.5: ComponentType.
package net.minecraft;

public interface class_9331<T> {
}
