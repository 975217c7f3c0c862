// Stand-in for Minecraft 1.21.5: Particle.
package net.minecraft;

public record class_703(class_2394 effect) {
}
