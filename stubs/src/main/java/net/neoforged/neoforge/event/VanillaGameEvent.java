// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.event;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.gameevent.*;
import net.minecraft.world.phys.*;
import net.neoforged.bus.api.*;
import org.jetbrains.annotations.*;

public class VanillaGameEvent extends Event implements ICancellableEvent {
    private final Level level;
    private final Holder<GameEvent> event;
    private final Vec3 position;
    private final GameEvent.Context context;

    public VanillaGameEvent(Level level, Holder<GameEvent> event, Vec3 position, GameEvent.Context context) {
        this.level = level;
        this.event = event;
        this.position = position;
        this.context = context;
    }

    public Level getLevel() { return level; }
    public @Nullable Entity getCause() { return context.sourceEntity(); }
    public Holder<GameEvent> getVanillaEvent() { return event; }
    public Vec3 getEventPosition() { return position; }
}
