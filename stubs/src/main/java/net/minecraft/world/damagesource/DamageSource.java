// Stand-in for the host (Minecraft 1.21.1): what dealt damage.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public record DamageSource(@Nullable Entity getEntity) {}
