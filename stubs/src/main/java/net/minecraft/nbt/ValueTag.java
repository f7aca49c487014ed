// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.nbt;

record ValueTag(byte getId, Object value) implements Tag {}
