// Stand-in for Minecraft 1.21.5: Monster.
package net.minecraft;

public interface class_1569 {
}
