// Stand-in for the host (Minecraft 1.21.1): the phantom.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Phantom extends Mob {
    private int size;

    public Phantom(EntityType<? extends Phantom> type, Level level) {
        super(type, level);
    }

    public void setPhantomSize(int size) { this.size = size; }
    public int getPhantomSize() { return size; }
}
