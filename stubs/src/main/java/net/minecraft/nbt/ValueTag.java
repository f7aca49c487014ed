// Stand-in for Minecraft 1.21.1 (the host): a primitive NBT value (the stand-in's one class for them).
package net.minecraft.nbt;

record ValueTag(byte getId, Object value) implements Tag {}
