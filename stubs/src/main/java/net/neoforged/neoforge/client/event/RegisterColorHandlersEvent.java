// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.renderer.color.*;
import net.minecraft.world.level.block.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public abstract class RegisterColorHandlersEvent extends Event implements IModBusEvent {
    public static class Block extends RegisterColorHandlersEvent {
        /**
         * Keeps colors in this public map; NeoForge registers them with BlockColors.
         */
        public final Map<net.minecraft.world.level.block.Block, BlockColor> colors = new HashMap<>();

        public void register(BlockColor color, net.minecraft.world.level.block.Block... blocks) {
            for (net.minecraft.world.level.block.Block block : blocks) colors.put(block, color);
        }
    }
}
