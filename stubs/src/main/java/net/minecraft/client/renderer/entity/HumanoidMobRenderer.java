// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.*;
import net.minecraft.world.entity.*;

public abstract class HumanoidMobRenderer<T extends Mob, M extends HumanoidModel<T>> extends MobRenderer<T, M> {
    protected HumanoidMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        // Adds no head, elytra or held-item layers, unlike Minecraft.
        super(context, model, shadowRadius);
    }
}
