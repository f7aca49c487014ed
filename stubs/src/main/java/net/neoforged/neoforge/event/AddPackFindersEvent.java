// Stand-in for the host (NeoForge 21.1): mods add built-in packs; the stand-in's server reads the data of those added.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class AddPackFindersEvent extends Event implements IModBusEvent {
    private final PackType type;
    /** The resource folders of the packs added, as {@code <namespace>/<path>} of the class path ("deepforest/packs/x" is packs/x). */
    public final List<String> packs = new ArrayList<>();

    public AddPackFindersEvent(PackType type) { this.type = type; }

    public PackType getPackType() { return type; }

    public void addPackFinders(ResourceLocation packLocation, PackType packType, Component title, PackSource source, boolean alwaysActive, Pack.Position position) {
        if (packType == type) packs.add(packLocation.getPath());
    }
}
