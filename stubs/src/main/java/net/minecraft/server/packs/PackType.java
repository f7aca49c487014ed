// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.server.packs;

public enum PackType { CLIENT_RESOURCES, SERVER_DATA }
