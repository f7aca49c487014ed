// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.levelgen.*;

public class GravityProcessor extends StructureProcessor {
    private final Heightmap.Types heightmap;
    private final int offset;

    public GravityProcessor(Heightmap.Types heightmap, int offset) {
        this.heightmap = heightmap;
        this.offset = offset;
    }

    @Override
    public StructureTemplate.StructureBlockInfo processBlock(LevelReader level, BlockPos origin, BlockPos pivot,
            StructureTemplate.StructureBlockInfo original, StructureTemplate.StructureBlockInfo current, StructurePlaceSettings settings) {
        BlockPos pos = current.pos();
        // The type is used as given, whereas Minecraft maps worldgen types to live ones on a
        // server level.
        int ground = level.getHeight(heightmap, pos.getX(), pos.getZ()) + offset;
        return new StructureTemplate.StructureBlockInfo(new BlockPos(pos.getX(), ground + original.pos().getY(), pos.getZ()), current.state(), current.nbt());
    }
}
