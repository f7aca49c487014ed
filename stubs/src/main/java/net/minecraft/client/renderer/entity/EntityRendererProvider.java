// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.*;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        /**
         * No baking; Minecraft builds the part tree.
         */
        public ModelPart bakeLayer(ModelLayerLocation layer) { return new ModelPart(layer); }
    }
}
