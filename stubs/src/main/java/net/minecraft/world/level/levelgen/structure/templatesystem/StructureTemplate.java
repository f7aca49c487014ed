// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.levelgen.structure.*;
import org.jetbrains.annotations.*;

public class StructureTemplate {
    private final List<StructureBlockInfo> blocks = new ArrayList<>();
    private Vec3i size = Vec3i.ZERO;
    private CompoundTag saved = new CompoundTag();

    public Vec3i getSize() { return size; }

    /**
     * Reads only size, palette and blocks, without the game's data upgrading, entities or multiple
     * palettes.
     */
    public void load(CompoundTag tag) {
        saved = tag;
        ListTag dims = tag.getList("size", 3);
        size = new Vec3i(dims.getInt(0), dims.getInt(1), dims.getInt(2));
        ListTag palette = tag.getList("palette", 10);
        List<BlockState> states = new ArrayList<>();
        for (int i = 0; i < palette.size(); i++) states.add(readState(palette.getCompound(i)));
        ListTag list = tag.getList("blocks", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag block = list.getCompound(i);
            ListTag pos = block.getList("pos", 3);
            blocks.add(new StructureBlockInfo(new BlockPos(pos.getInt(0), pos.getInt(1), pos.getInt(2)),
                    states.get(block.getInt("state")), block.contains("nbt") ? block.getCompound("nbt") : null));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState readState(CompoundTag tag) {
        Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(tag.getString("Name")));
        BlockState state = block.defaultBlockState();
        CompoundTag properties = tag.getCompound("Properties");
        for (Property property : block.getStateDefinition().getProperties()) {
            String value = properties.getString(property.getName());
            for (Object possible : property.getPossibleValues()) {
                String name = possible instanceof net.minecraft.util.StringRepresentable s ? s.getSerializedName() : possible.toString();
                if (name.equals(value)) state = state.setValue(property, (Comparable) possible);
            }
        }
        return state;
    }

    /**
     * Copies back the last loaded tag, whereas the game's save writes the template's current data.
     */
    public CompoundTag save(CompoundTag into) {
        saved.getAllKeys().forEach(key -> into.put(key, saved.get(key)));
        return into;
    }

    /**
     * Takes no mirror, so a mirror in the place settings is never applied, unlike the game's
     * transform.
     */
    public static BlockPos transform(BlockPos pos, Rotation rotation, BlockPos pivot) {
        int x = pos.getX(), y = pos.getY(), z = pos.getZ(), px = pivot.getX(), pz = pivot.getZ();
        return switch (rotation) {
            case NONE -> pos;
            case CLOCKWISE_90 -> new BlockPos(px + pz - z, y, pz - px + x);
            case CLOCKWISE_180 -> new BlockPos(px + px - x, y, pz + pz - z);
            case COUNTERCLOCKWISE_90 -> new BlockPos(px - pz + z, y, px + pz - x);
        };
    }

    public BoundingBox getBoundingBox(StructurePlaceSettings settings, BlockPos origin) {
        BlockPos a = transform(BlockPos.ZERO, settings.getRotation(), settings.getRotationPivot());
        BlockPos b = transform(new BlockPos(size.getX() - 1, size.getY() - 1, size.getZ() - 1), settings.getRotation(), settings.getRotationPivot());
        return new BoundingBox(a.getX(), a.getY(), a.getZ(), b.getX(), b.getY(), b.getZ()).move(origin.getX(), origin.getY(), origin.getZ());
    }

    public boolean placeInWorld(ServerLevelAccessor level, BlockPos origin, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        if (blocks.isEmpty()) return false;
        for (StructureBlockInfo info : blocks) {
            BlockPos at = transform(info.pos(), settings.getRotation(), settings.getRotationPivot()).offset(origin);
            StructureBlockInfo current = new StructureBlockInfo(at, info.state(), info.nbt());
            for (StructureProcessor processor : settings.getProcessors()) {
                if (current == null) break;
                current = processor.processBlock(level, origin, pivot, info, current, settings);
            }
            if (current != null && (settings.getBoundingBox() == null || settings.getBoundingBox().isInside(current.pos()))) {
                // Block entity nbt is never written into the level here, unlike the game's
                // placement.
                level.setBlock(current.pos(), current.state(), flags);
            }
        }
        return true;
    }

    public record StructureBlockInfo(BlockPos pos, BlockState state, @Nullable CompoundTag nbt) {}
}
