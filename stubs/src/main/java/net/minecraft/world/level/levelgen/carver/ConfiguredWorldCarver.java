// Stand-in for Minecraft 1.21.1 (the host): a carver (none are run here).
package net.minecraft.world.level.levelgen.carver;

public class ConfiguredWorldCarver<C> {}
