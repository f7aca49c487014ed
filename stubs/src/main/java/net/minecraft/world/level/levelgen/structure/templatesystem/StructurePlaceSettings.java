// Stand-in for the host (Minecraft 1.21.1): how a template is placed.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import org.jetbrains.annotations.Nullable;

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
