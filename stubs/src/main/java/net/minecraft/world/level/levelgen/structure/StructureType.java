// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.level.levelgen.structure.structures.*;

public interface StructureType<S extends Structure> {
    StructureType<JigsawStructure> JIGSAW = Registry.register(BuiltInRegistries.STRUCTURE_TYPE, "jigsaw", (StructureType<JigsawStructure>) () -> JigsawStructure.CODEC);

    MapCodec<S> codec();
}
