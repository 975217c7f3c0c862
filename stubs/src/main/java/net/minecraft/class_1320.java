// Stand-in for Minecraft 1.21.5: EntityAttribute, with the player's base value as its default.
package net.minecraft;

public record class_1320(String id, double defaultValue) {
}
