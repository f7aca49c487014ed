/*
 * Draws HerobrineEntity with the player model and one fixed texture from the mod's namespace,
 * whatever state the entity is in.
 */
package net.drameto.deepforest.client.illusion;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.drameto.deepforest.Deepforest;
import net.drameto.deepforest.illusion.HerobrineEntity;

/** Herobrine, drawn as a player with his own skin. */
public class HerobrineRenderer extends HumanoidMobRenderer<HerobrineEntity, PlayerModel<HerobrineEntity>> {
    private static final ResourceLocation TEXTURE = Deepforest.id("textures/entity/herobrine.png");

    public HerobrineRenderer(EntityRendererProvider.Context context) {
        // false picks the wide-armed model over the slim one, and 0.5 is the shadow radius.
        super(context, new PlayerModel<>(context.bakeLayer(ModelLayers.PLAYER), false), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(HerobrineEntity entity) {
        return TEXTURE;
    }
}
