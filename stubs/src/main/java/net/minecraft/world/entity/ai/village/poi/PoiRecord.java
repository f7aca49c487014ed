// Stand-in for the host (Minecraft 1.21.1): a point of interest in a level.
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

public record PoiRecord(BlockPos getPos, Holder<PoiType> getPoiType) {}
