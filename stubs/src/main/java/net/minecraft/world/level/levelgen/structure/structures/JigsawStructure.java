// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.levelgen.structure.structures;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.structure.*;

public class JigsawStructure extends Structure {
    public static final MapCodec<JigsawStructure> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            settingsCodec(i),
            Codec.INT.optionalFieldOf("size", 16).forGetter(s -> s.size)
    ).apply(i, JigsawStructure::new));
    private final int size;

    public JigsawStructure(StructureSettings settings, int size) {
        super(settings);
        this.size = size;
    }

    @Override public StructureType<?> type() { return StructureType.JIGSAW; }

    @Override
    protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        // Builds one box piece centred on the chunk middle, whereas the game's jigsaw structure
        // assembles its pieces from template pools.
        int x = context.chunkPos().getMiddleBlockX(), z = context.chunkPos().getMiddleBlockZ();
        int y = context.chunkGenerator().getBaseHeight(x, z, Heightmap.Types.WORLD_SURFACE_WG, context.heightAccessor(), context.randomState());
        BlockPos at = new BlockPos(x, y, z);
        return Optional.of(new GenerationStub(at, pieces -> pieces.add(new StructurePiece(
                new BoundingBox(x - size / 2, y, z - size / 2, x + size / 2 - 1, y + size - 1, z + size / 2 - 1)))));
    }
}
