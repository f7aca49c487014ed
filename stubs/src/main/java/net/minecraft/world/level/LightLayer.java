// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level;

public enum LightLayer { SKY, BLOCK }
