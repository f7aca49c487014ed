// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.stats.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.tick.*;
import org.jetbrains.annotations.*;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory(this);
    public final List<ItemStack> dropped = new ArrayList<>();
    private @Nullable BlockPos sleepingPos;
    private int sleepCounter;

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 20.0).add(Attributes.MOVEMENT_SPEED, 0.1).add(NeoForgeMod.CREATIVE_FLIGHT, 0.0);
    }

    public abstract boolean isCreative();
    public abstract boolean isSpectator();
    public Abilities getAbilities() { return abilities; }
    public Inventory getInventory() { return inventory; }
    public boolean hasInfiniteMaterials() { return abilities.instabuild; }
    public void onUpdateAbilities() {}
    public void displayClientMessage(Component message, boolean actionBar) {}
    public void awardStat(Stat<?> stat) {}
    @Override public float getEyeHeight() { return 1.62F; }

    /**
     * Nothing spawns in the level; the stack is only kept in dropped and null returned, whereas
     * Minecraft returns the item entity.
     */
    public @Nullable Object drop(ItemStack stack, boolean includeThrower) {
        dropped.add(stack);
        return null;
    }

    public void startSleeping(BlockPos pos) {
        sleepingPos = pos;
        sleepCounter = 0;
    }

    public boolean isSleeping() { return sleepingPos != null; }
    public int getSleepTimer() { return sleepCounter; }
    public void stopSleeping() { sleepingPos = null; sleepCounter = 0; }

    @Override
    public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        // The counter has no cap here, unlike Minecraft, which stops it at 100.
        if (isSleeping()) sleepCounter++;
        super.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
