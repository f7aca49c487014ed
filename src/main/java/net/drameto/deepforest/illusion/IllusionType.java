/*
 * Lists the illusions with the first zone each unlocks in and its duration in ticks, and maps each
 * constant to and from a lowercase string id.
 */
package net.drameto.deepforest.illusion;

import java.util.Locale;

import org.jetbrains.annotations.Nullable;

/**
 * The illusions, each with the first zone it can appear in and its duration in ticks.
 */
public enum IllusionType {

    SKELETON_AMBUSH(2, 180),

    PHANTOM_COW(3, 880),

    FALSE_COMPASS(4, 1200),

    WATCHER(5, 400),

    WHISPERS(6, 520),

    STALKER(7, 640),

    BEHIND_YOU(8, 240),

    THE_HUNT(9, 300),

    SURROUNDED(10, 280);

    private final int zone;
    private final int durationTicks;

    IllusionType(int zone, int durationTicks) {
        this.zone = zone;
        this.durationTicks = durationTicks;
    }

    public int zone() {
        return this.zone;
    }

    public int durationTicks() {
        return this.durationTicks;
    }

    /**
     * Locale.ROOT keeps ids the same in every system locale, so THE_HUNT always becomes the_hunt.
     */
    public String id() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Returns null for an unknown, differently cased or null id, so callers must check.
     */
    @Nullable
    public static IllusionType byId(String id) {
        for (IllusionType type : values()) {
            if (type.id().equals(id)) {
                return type;
            }
        }
        return null;
    }
}
