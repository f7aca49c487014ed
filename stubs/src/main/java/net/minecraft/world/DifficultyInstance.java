// Stand-in for the host (Minecraft 1.21.1): the local difficulty.
package net.minecraft.world;

public record DifficultyInstance(Difficulty getDifficulty) {}
