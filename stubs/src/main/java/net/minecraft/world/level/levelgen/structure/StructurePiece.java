// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.levelgen.structure;

import java.util.stream.*;

public class StructurePiece {
    protected BoundingBox boundingBox;

    public StructurePiece(BoundingBox box) { this.boundingBox = box; }

    public BoundingBox getBoundingBox() { return boundingBox; }
    public void move(int dx, int dy, int dz) { boundingBox.move(dx, dy, dz); }

    public static BoundingBox createBoundingBox(Stream<StructurePiece> pieces) {
        return BoundingBox.encapsulatingBoxes(pieces.map(StructurePiece::getBoundingBox)::iterator).orElseThrow(() -> new IllegalStateException("No pieces"));
    }
}
