// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    /**
     * A new object per call; Minecraft returns one shared empty context.
     */
    static CollisionContext empty() { return new CollisionContext() {}; }
}
