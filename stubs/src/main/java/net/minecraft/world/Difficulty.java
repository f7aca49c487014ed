// Stand-in for the host (Minecraft 1.21.1): the difficulty settings.
package net.minecraft.world;

public enum Difficulty { PEACEFUL, EASY, NORMAL, HARD }
