// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.effect;

import net.minecraft.core.*;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private final boolean showIcon;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.showIcon = showIcon;
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration) { this(effect, duration, 0, false, true, true); }

    public Holder<MobEffect> getEffect() { return effect; }
    public boolean showIcon() { return showIcon; }

    /**
     * Duration -1, infinite in the game, expires here at once.
     */
    public boolean tick() { return --duration > 0; }
}
