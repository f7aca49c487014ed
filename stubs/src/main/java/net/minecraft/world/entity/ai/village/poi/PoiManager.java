// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.entity.ai.village.poi;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class PoiManager {
    private final Map<BlockPos, Holder<PoiType>> records = new HashMap<>();

    public void onBlockStateChange(BlockPos pos, BlockState state) {
        records.remove(pos);
        BuiltInRegistries.POINT_OF_INTEREST_TYPE.holders().filter(h -> h.value().is(state)).findFirst().ifPresent(h -> records.put(pos, h));
    }

    /**
     * Does nothing here.
     */
    public void ensureLoadedAndValid(LevelReader level, BlockPos pos, int radius) {}

    /**
     * Occupancy is ignored here, unlike Minecraft, which filters by it.
     */
    public Stream<PoiRecord> getInSquare(Predicate<Holder<PoiType>> type, BlockPos center, int radius, Occupancy occupancy) {
        return records.entrySet().stream()
                .filter(e -> Math.abs(e.getKey().getX() - center.getX()) <= radius && Math.abs(e.getKey().getZ() - center.getZ()) <= radius && type.test(e.getValue()))
                .map(e -> new PoiRecord(e.getKey(), e.getValue()));
    }

    public enum Occupancy { HAS_SPACE, IS_OCCUPIED, ANY }
}
