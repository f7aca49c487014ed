// Stand-in for Minecraft 1.21.1 (the host): a set of structures with their placement (unused here).
package net.minecraft.world.level.levelgen.structure;

public class StructureSet {}
