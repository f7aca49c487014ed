/*
 * Defines a structure type that never generates anything and only carries a zone number from 1 to
 * 7 alongside the usual structure settings, which zone() reads back.
 */
package net.drameto.deepforest.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.drameto.deepforest.Deepforest;

/**
 * A structure type that never finds a generation point; it only carries a zone number.
 */
public class CampMarker extends Structure {
    /**
     * intRange rejects a zone outside 1 to 7 during decoding, so a value of 0 or 8 fails to load.
     */
    public static final MapCodec<CampMarker> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            settingsCodec(instance),
            Codec.intRange(1, 7).fieldOf("zone").forGetter(CampMarker::zone)
    ).apply(instance, CampMarker::new));

    private final int zone;

    public CampMarker(StructureSettings settings, int zone) {
        super(settings);
        this.zone = zone;
    }

    public int zone() {
        return zone;
    }

    @Override
    protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        return Optional.empty();
    }

    @Override
    public StructureType<?> type() {
        // The type comes from the Deepforest.CAMP_MARKER holder, so that registration must be done
        // before type() is called.
        return Deepforest.CAMP_MARKER.get();
    }
}
