// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    public Attribute(double defaultValue) {}
}
