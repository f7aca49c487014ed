// Stand-in for the host (Minecraft 1.21.1): a carver (none are run here).
package net.minecraft.world.level.levelgen.carver;

public class ConfiguredWorldCarver<C> {}
