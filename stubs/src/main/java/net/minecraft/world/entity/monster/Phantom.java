// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class Phantom extends Mob {
    public Phantom(EntityType<? extends Phantom> type, Level level) {
        super(type, level);
    }

    /**
     * Size is not stored, unlike Minecraft.
     */
    public void setPhantomSize(int size) {}
}
