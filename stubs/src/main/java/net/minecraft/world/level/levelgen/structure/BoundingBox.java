// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.levelgen.structure;

import java.util.*;
import net.minecraft.core.*;

public class BoundingBox {
    private int minX, minY, minZ, maxX, maxY, maxZ;

    public BoundingBox(int x1, int y1, int z1, int x2, int y2, int z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }

    public int minX() { return minX; }
    public int minY() { return minY; }
    public int minZ() { return minZ; }
    public int maxX() { return maxX; }
    public int maxY() { return maxY; }
    public int maxZ() { return maxZ; }
    public BlockPos getCenter() { return new BlockPos(minX + (maxX - minX + 1) / 2, minY + (maxY - minY + 1) / 2, minZ + (maxZ - minZ + 1) / 2); }
    public boolean isInside(Vec3i p) { return p.getX() >= minX && p.getX() <= maxX && p.getY() >= minY && p.getY() <= maxY && p.getZ() >= minZ && p.getZ() <= maxZ; }

    public boolean intersects(BoundingBox o) {
        return maxX >= o.minX && minX <= o.maxX && maxZ >= o.minZ && minZ <= o.maxZ && maxY >= o.minY && minY <= o.maxY;
    }

    public BoundingBox move(int dx, int dy, int dz) {
        minX += dx; maxX += dx; minY += dy; maxY += dy; minZ += dz; maxZ += dz;
        return this;
    }

    public static Optional<BoundingBox> encapsulatingBoxes(Iterable<BoundingBox> boxes) {
        BoundingBox all = null;
        for (BoundingBox b : boxes) {
            all = all == null ? new BoundingBox(b.minX, b.minY, b.minZ, b.maxX, b.maxY, b.maxZ)
                    : new BoundingBox(Math.min(all.minX, b.minX), Math.min(all.minY, b.minY), Math.min(all.minZ, b.minZ),
                    Math.max(all.maxX, b.maxX), Math.max(all.maxY, b.maxY), Math.max(all.maxZ, b.maxZ));
        }
        return Optional.ofNullable(all);
    }

    @Override public String toString() { return "BoundingBox{" + minX + "," + minY + "," + minZ + " -> " + maxX + "," + maxY + "," + maxZ + "}"; }
}
