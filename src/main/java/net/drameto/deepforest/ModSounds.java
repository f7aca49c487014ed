/*
 * Registers the mod's sound events through a deferred register. Every field goes through the
 * register helper, which uses one dotted path both as the registry name and as the event's
 * location. The holders resolve only after SOUNDS is attached to the mod event bus. Each event is
 * variable-range, so its audible distance scales with playback volume instead of being fixed.
 */
package net.drameto.deepforest;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, "deepforest");

    /**
     * The dotted prefixes group the sounds into families: ambient forest, hunter entity, events
     * and herobrine entity. Each path needs a matching key in the mod's sounds.json to have audio.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> FOREST_FOOTSTEP = register("ambient.forest.footstep");
    public static final DeferredHolder<SoundEvent, SoundEvent> FOREST_BRANCH_SNAP =
            register("ambient.forest.branch_snap");
    public static final DeferredHolder<SoundEvent, SoundEvent> FOREST_CREAK = register("ambient.forest.creak");
    public static final DeferredHolder<SoundEvent, SoundEvent> FOREST_WHISPERS = register("ambient.forest.whispers");
    public static final DeferredHolder<SoundEvent, SoundEvent> FOREST_BREATHING =
            register("ambient.forest.breathing");
    public static final DeferredHolder<SoundEvent, SoundEvent> FOREST_HEARTBEAT =
            register("ambient.forest.heartbeat");
    public static final DeferredHolder<SoundEvent, SoundEvent> FOREST_DRONE = register("ambient.forest.drone");
    public static final DeferredHolder<SoundEvent, SoundEvent> FOREST_HOWL = register("ambient.forest.howl");
    public static final DeferredHolder<SoundEvent, SoundEvent> FOREST_SCREAM = register("ambient.forest.scream");
    public static final DeferredHolder<SoundEvent, SoundEvent> FOREST_BABY_CRY =
            register("ambient.forest.baby_cry");
    public static final DeferredHolder<SoundEvent, SoundEvent> FOREST_HUMAN_SCREAM =
            register("ambient.forest.human_scream");
    public static final DeferredHolder<SoundEvent, SoundEvent> FOREST_PAINED_CRY =
            register("ambient.forest.pained_cry");
    public static final DeferredHolder<SoundEvent, SoundEvent> FOREST_LAUGH = register("ambient.forest.laugh");
    public static final DeferredHolder<SoundEvent, SoundEvent> FOREST_MUMBLE = register("ambient.forest.mumble");
    public static final DeferredHolder<SoundEvent, SoundEvent> FOREST_RUNNING = register("ambient.forest.running");
    /**
     * Hunter and herobrine sounds follow the entity.<name>.<action> pattern. Canopy horde sits
     * under event.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> HUNTER_LISTEN = register("entity.hunter.listen");
    public static final DeferredHolder<SoundEvent, SoundEvent> HUNTER_ENRAGED = register("entity.hunter.enraged");
    public static final DeferredHolder<SoundEvent, SoundEvent> HUNTER_FLEE = register("entity.hunter.flee");
    public static final DeferredHolder<SoundEvent, SoundEvent> CANOPY_HORDE = register("event.canopy_horde");
    public static final DeferredHolder<SoundEvent, SoundEvent> HEROBRINE_STINGER =
            register("entity.herobrine.stinger");
    public static final DeferredHolder<SoundEvent, SoundEvent> HEROBRINE_VANISH =
            register("entity.herobrine.vanish");
    public static final DeferredHolder<SoundEvent, SoundEvent> HEROBRINE_SCREAM =
            register("entity.herobrine.scream");
    public static final DeferredHolder<SoundEvent, SoundEvent> HEROBRINE_FOOTSTEP =
            register("entity.herobrine.footstep");

    private ModSounds() {
    }

    /**
     * For example, register("entity.hunter.flee") creates a registry entry named
     * entity.hunter.flee whose event location is Deepforest.id("entity.hunter.flee"). The two
     * names cannot drift apart.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> register(String path) {
        // The supplier defers creating the SoundEvent until the registry event fires, so
        // Deepforest.id runs at registration time and not during class loading.
        return SOUNDS.register(path, () -> SoundEvent.createVariableRangeEvent(Deepforest.id(path)));
    }
}
