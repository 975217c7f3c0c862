// Stand-in for Minecraft 1.21.5: RenderTickCounter.
package net.minecraft;

public interface class_9779 {
}
