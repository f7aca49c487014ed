/*
 * Declares the client config schema: two sections, each with an on/off switch and bounded integer
 * settings, which SPEC bundles once the static block has defined every value.
 */
package net.drameto.deepforest.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class ClientConfig {

    /**
     * Java runs static initializers in textual order, so this must stay above both the static
     * block and SPEC.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue NIGHT_FOG;
    public static final ModConfigSpec.IntValue NIGHT_FOG_DISTANCE;
    public static final ModConfigSpec.BooleanValue AMBIENT_SOUNDS;
    public static final ModConfigSpec.IntValue SOUND_MIN_DELAY;
    public static final ModConfigSpec.IntValue SOUND_MAX_DELAY;

    static {
        BUILDER.comment("Fog banks that drift through the Enchanted Forest at night. Light (torches, lanterns, fire) clears them.")
                .push("night_fog");
        NIGHT_FOG = BUILDER.define("enabled", true);
        NIGHT_FOG_DISTANCE = BUILDER
                .comment("How far you can see (blocks) inside a fog bank in the middle of the night.")
                .defineInRange("distance", 14, 4, 128);
        // Closing night_fog makes the next push open a sibling section, not a nested one.
        BUILDER.pop();

        BUILDER.comment("Unsettling sounds in the Enchanted Forest: footsteps, snapping branches, whispers, distant screams...")
                .push("ambient_sounds");
        // Same key as in night_fog; push keeps the two paths distinct.
        AMBIENT_SOUNDS = BUILDER.define("enabled", true);
        SOUND_MIN_DELAY = BUILDER
                .comment("Shortest pause between two sounds at night, in seconds. Days are three times quieter.")
                .defineInRange("min_delay_seconds", 15, 2, 3600);
        SOUND_MAX_DELAY = BUILDER
                .comment("Longest pause between two sounds at night, in seconds.")
                .defineInRange("max_delay_seconds", 45, 2, 3600);
        BUILDER.pop();
    }

    /**
     * Built after the static block, so it holds all five values.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private ClientConfig() {
    }
}
