// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.levelgen;

import net.minecraft.util.*;

public interface PositionalRandomFactory {
    RandomSource at(int x, int y, int z);
}
