// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.resources;

import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.*;

public final class RegistryFileCodec {
    private RegistryFileCodec() {}

    public static <E> Codec<Holder<E>> create(ResourceKey<? extends Registry<E>> registry, Codec<E> direct) {
        return new Codec<>() {
            @Override public <T> DataResult<Pair<Holder<E>, T>> decode(DynamicOps<T> ops, T input) {
                DataResult<String> id = ops.getStringValue(input);
                if (id.isError()) return direct.decode(ops, input).map(p -> Pair.of(Holder.direct(p.getFirst()), input));
                ResourceLocation location = ResourceLocation.tryParse(id.getOrThrow());
                // Without RegistryOps a string id fails here, whereas Minecraft's codec then
                // decodes the input inline with the direct codec.
                if (location == null || !(ops instanceof RegistryOps<T> registryOps)) return DataResult.error(() -> "Can't look up " + id.getOrThrow());
                return registryOps.getter(registry, location)
                        .<DataResult<Pair<Holder<E>, T>>>map(h -> DataResult.success(Pair.of(h, input)))
                        .orElseGet(() -> DataResult.error(() -> "Missing " + registry.location() + " entry " + location));
            }
        };
    }

    /**
     * A "#" tag reference fails to parse here, unlike Minecraft's holder-set codec, which resolves
     * tags.
     */
    public static <E> Codec<HolderSet<E>> homogeneousList(ResourceKey<? extends Registry<E>> registry, Codec<E> direct) {
        Codec<Holder<E>> one = create(registry, direct);
        return new Codec<>() {
            @Override public <T> DataResult<Pair<HolderSet<E>, T>> decode(DynamicOps<T> ops, T input) {
                DataResult<java.util.stream.Stream<T>> list = ops.getStream(input);
                if (list.isError()) return one.decode(ops, input).map(p -> Pair.of(HolderSet.direct(p.getFirst()), input));
                List<Holder<E>> holders = new ArrayList<>();
                for (T element : list.getOrThrow().toList()) {
                    DataResult<Pair<Holder<E>, T>> decoded = one.decode(ops, element);
                    if (decoded.isError()) return DataResult.error(() -> decoded.error().orElseThrow().message());
                    holders.add(decoded.getOrThrow().getFirst());
                }
                return DataResult.success(Pair.of(HolderSet.direct(holders), input));
            }
        };
    }
}
