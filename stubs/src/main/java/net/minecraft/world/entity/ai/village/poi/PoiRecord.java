// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.core.*;

public record PoiRecord(BlockPos getPos, Holder<PoiType> getPoiType) {}
