// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.structure.*;
import org.jetbrains.annotations.*;

public class StructureManager {
    /**
     * Keeps starts here by chunk position, not on the chunk, and ignores the section argument.
     */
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
