// Stand-in for Minecraft 1.21.1 (the host): entity poses.
package net.minecraft.world.entity;

public enum Pose { STANDING, SLEEPING, CROUCHING }
