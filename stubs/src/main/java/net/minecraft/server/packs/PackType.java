// Stand-in for the host (Minecraft 1.21.1): resource or data packs.
package net.minecraft.server.packs;

public enum PackType { CLIENT_RESOURCES, SERVER_DATA }
