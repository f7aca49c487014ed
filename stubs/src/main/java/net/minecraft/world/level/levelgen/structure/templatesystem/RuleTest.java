// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.util.*;
import net.minecraft.world.level.block.state.*;

public abstract class RuleTest {
    public abstract boolean test(BlockState state, RandomSource random);
}
