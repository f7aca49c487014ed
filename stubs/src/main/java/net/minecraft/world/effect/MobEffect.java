// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;

    /**
     * Color is ignored here, unlike the game.
     */
    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    public boolean isBeneficial() { return category == MobEffectCategory.BENEFICIAL; }
}
