// Stand-in for Minecraft 1.21.1 (the host): the local difficulty.
package net.minecraft.world;

public record DifficultyInstance(Difficulty getDifficulty) {}
