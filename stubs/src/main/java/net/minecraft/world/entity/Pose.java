// Stand-in for the host (Minecraft 1.21.1): entity poses.
package net.minecraft.world.entity;

public enum Pose { STANDING, SLEEPING, CROUCHING }
