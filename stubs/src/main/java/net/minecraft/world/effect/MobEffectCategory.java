// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.effect;

public enum MobEffectCategory { BENEFICIAL, HARMFUL, NEUTRAL }
