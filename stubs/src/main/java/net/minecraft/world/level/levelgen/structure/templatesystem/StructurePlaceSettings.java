// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.structure.*;
import org.jetbrains.annotations.*;

public class StructurePlaceSettings {
    private Rotation rotation = Rotation.NONE;
    private BlockPos pivot = BlockPos.ZERO;
    private @Nullable BoundingBox box;
    private final List<StructureProcessor> processors = new ArrayList<>();

    public StructurePlaceSettings setRotation(Rotation rotation) { this.rotation = rotation; return this; }
    public StructurePlaceSettings setRotationPivot(BlockPos pivot) { this.pivot = pivot; return this; }
    public StructurePlaceSettings setBoundingBox(BoundingBox box) { this.box = box; return this; }
    public StructurePlaceSettings addProcessor(StructureProcessor processor) { processors.add(processor); return this; }
    public Rotation getRotation() { return rotation; }
    public BlockPos getRotationPivot() { return pivot; }
    public @Nullable BoundingBox getBoundingBox() { return box; }
    public List<StructureProcessor> getProcessors() { return processors; }
}
