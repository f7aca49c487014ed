// Stand-in for the host (Minecraft 1.21.1): a set of structures with their placement (unused here).
package net.minecraft.world.level.levelgen.structure;

public class StructureSet {}
