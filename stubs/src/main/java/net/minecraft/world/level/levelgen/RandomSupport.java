// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.level.levelgen;

import java.util.concurrent.atomic.*;

public final class RandomSupport {
    private static final AtomicLong UNIQUE = new AtomicLong(8682522807148012L);

    private RandomSupport() {}

    public static long generateUniqueSeed() {
        return UNIQUE.updateAndGet(s -> s * 1181783497276652981L) ^ System.nanoTime();
    }

    public static long mixStafford13(long v) {
        v = (v ^ v >>> 30) * -4658895280553007687L;
        v = (v ^ v >>> 27) * -7723592293110705685L;
        return v ^ v >>> 31;
    }
}
