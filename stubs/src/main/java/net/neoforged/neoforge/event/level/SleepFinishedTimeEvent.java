// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.event.level;

import net.minecraft.server.level.*;

public class SleepFinishedTimeEvent extends LevelEvent {
    private long newTime;

    /**
     * minTime dropped; no setTimeAddition here.
     */
    public SleepFinishedTimeEvent(ServerLevel level, long newTime, long minTime) {
        super(level);
        this.newTime = newTime;
    }

    public long getNewTime() { return newTime; }

}
