// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;
import org.jetbrains.annotations.*;

public record DamageSource(@Nullable Entity getEntity) {}
