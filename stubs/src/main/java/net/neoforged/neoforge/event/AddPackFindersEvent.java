// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.event;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.repository.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class AddPackFindersEvent extends Event implements IModBusEvent {
    private final PackType type;
    public final List<String> packs = new ArrayList<>();

    public AddPackFindersEvent(PackType type) { this.type = type; }

    public void addPackFinders(ResourceLocation packLocation, PackType packType, Component title, PackSource source, boolean alwaysActive, Pack.Position position) {
        // Only records the pack's path; NeoForge builds and adds a repository pack.
        if (packType == type) packs.add(packLocation.getPath());
    }
}
