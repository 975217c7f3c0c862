// Stand-in for Minecraft 1.21.5: MinecraftServer.
package net.minecraft.server;

public class MinecraftServer {
}
