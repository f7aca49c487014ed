// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.levelgen.structure;

import java.util.*;
import net.minecraft.world.level.*;
import org.jetbrains.annotations.*;

public class StructureStart {
    public static final StructureStart INVALID_START = new StructureStart(null, new ChunkPos(0, 0), List.of());
    private final List<StructurePiece> pieces;

    /**
     * Stores only pieces, while the game's start also keeps its structure and chunk position.
     */
    public StructureStart(@Nullable Structure structure, ChunkPos chunkPos, List<StructurePiece> pieces) {
        this.pieces = pieces;
    }

    public boolean isValid() { return !pieces.isEmpty(); }
    public List<StructurePiece> getPieces() { return pieces; }
    public BoundingBox getBoundingBox() { return StructurePiece.createBoundingBox(pieces.stream()); }
}
