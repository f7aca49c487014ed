// Stand-in for the host (Minecraft 1.21.1): biome lookups for carvers.
package net.minecraft.world.level.biome;

public class BiomeManager {}
