// Stand-in for the host (Minecraft 1.21.1): the structure starts of a level, by chunk.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.SectionPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

import org.jetbrains.annotations.Nullable;

public class StructureManager {
    private final Map<Long, Map<Structure, StructureStart>> starts = new HashMap<>();

    public @Nullable StructureStart getStartForStructure(SectionPos section, Structure structure, ChunkAccess chunk) {
        return startsIn(chunk.getPos()).get(structure);
    }

    public void setStartForStructure(SectionPos section, Structure structure, StructureStart start, ChunkAccess chunk) {
        startsIn(chunk.getPos()).put(structure, start);
    }

    public Map<Structure, StructureStart> startsIn(ChunkPos chunk) {
        return starts.computeIfAbsent(chunk.toLong(), k -> new HashMap<>());
    }
}
