// Stand-in for the host (Minecraft 1.21.1): dye colours.
package net.minecraft.world.item;

public enum DyeColor { RED, BROWN }
