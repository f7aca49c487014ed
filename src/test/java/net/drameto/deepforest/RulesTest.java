/*
 * Tests the forest's gameplay rules: hostile mobs that hunt by sound and fear light, phantom
 * guardians over the canopy, limits on explosions, fire, flight and riding, and the moving light
 * of a held torch stake. Each test builds its own TestWorld, places the player with put, ticks,
 * and checks mob targets, block states or entity lists. TestWorld.set flips config switches on the
 * running world to show that the same rules can be switched off.
 */
package net.drameto.deepforest;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.gameevent.GameEvent;
import net.drameto.deepforest.block.ModBlocks;

/** Jobs 13, 14, 17 and 20. */
class RulesTest {
    @Test
    void huntersHearAndEnrageAndFearLight() throws Exception {
        TestWorld world = new TestWorld();
        ServerLevel level = world.forest;
        world.put(level, 40.5, 65, 40.5);
        Mob zombie = ZonesTest.zombie(level, 50, 40);
        // A zombie in the forest gets 3 goals, while one in the overworld gets none.
        assertEquals(3, zombie.goalSelector.getAvailableGoals().size());
        assertTrue(ZonesTest.zombie(world.host.server.overworld(), 50, 40).goalSelector.getAvailableGoals().isEmpty());
        level.gameEvent(world.player, GameEvent.STEP, new BlockPos(40, 65, 40)); // only sprinting steps are heard
        world.tick(1);
        assertNull(zombie.getNavigation().getTargetPos());
        // A sprinting step is heard, and the zombie heads for the step's position.
        world.player.setSprinting(true);
        level.gameEvent(world.player, GameEvent.STEP, new BlockPos(40, 65, 40));
        world.tick(1);
        assertEquals(new BlockPos(40, 65, 40), zombie.getNavigation().getTargetPos());
        // One broken block draws the zombie to that block without making it target the player.
        // Three breaks enrage it: it targets the player and its speed rises above 0.25.
        world.player.gameMode.destroyBlock(new BlockPos(41, 64, 40));
        world.tick(1);
        assertEquals(new BlockPos(41, 64, 40), zombie.getNavigation().getTargetPos());
        assertNull(zombie.getTarget());
        world.player.gameMode.destroyBlock(new BlockPos(41, 64, 41));
        world.player.gameMode.destroyBlock(new BlockPos(41, 64, 42));
        world.tick(1);
        assertSame(world.player, zombie.getTarget());
        assertTrue(zombie.getAttribute(Attributes.MOVEMENT_SPEED).getValue() > 0.25);
        Mob hurt = ZonesTest.zombie(level, 30, 40); // a calm hunter hurt by the player turns on the player at once
        assertNull(hurt.getTarget());
        // A calm hunter hurt by the player takes the player as its target.
        assertTrue(hurt.hurt(new DamageSource(world.player), 1));
        assertSame(world.player, hurt.getTarget());

        // Where hostiles fear light and don't hunt by sound, a lit player is no target, and a lit mob walks off.
        TestWorld lit = new TestWorld("common:enchanted_forest.hostile_mobs_hunt_by_sound", false);
        lit.put(lit.forest, 40.5, 65, 40.5);
        lit.forest.setBlock(new BlockPos(40, 65, 41), Blocks.TORCH.defaultBlockState(), 3);
        Mob scared = ZonesTest.zombie(lit.forest, 41, 42);
        // Targeting a lit player is refused at once.
        scared.setTarget(lit.player);
        assertNull(scared.getTarget());
        lit.tick(10);
        // After 10 ticks the zombie's path leads further from the torch than where it stands, and
        // ends in block light below 7.
        BlockPos away = scared.getNavigation().getTargetPos();
        assertTrue(away.distSqr(new BlockPos(40, 65, 41)) > scared.blockPosition().distSqr(new BlockPos(40, 65, 41)));
        assertTrue(lit.forest.getBrightness(LightLayer.BLOCK, away) < 7);
    }

    @Test
    void canopyGuardiansComeAndGo() throws Exception {
        TestWorld world = new TestWorld();
        ServerLevel level = world.forest;
        world.put(level, 100.5, 93, 140.5);
        // Above the canopy at y 93, 20 ticks bring 6 tagged phantoms, all targeting the player.
        world.tick(20);
        assertEquals(6, guards(world).size());
        guards(world).forEach(guard -> assertSame(world.player, guard.getTarget()));
        guards(world).get(0).discard();
        // A discarded guard is not replaced: 40 ticks later there are still 5.
        world.tick(40);
        assertEquals(5, guards(world).size());
        world.put(level, 100.5, 65, 140.5);
        // Back on the floor, all guards are gone within 1240 ticks. Going back up brings 6 again.
        world.tick(1240);
        assertEquals(0, guards(world).size());
        world.put(level, 100.5, 93, 140.5);
        world.tick(20);
        assertEquals(6, guards(world).size());
        world.host.server.removePlayer(world.player);
        // Removing the player removes its guards at once, and Peaceful difficulty spawns none.
        assertEquals(0, guards(world).size());
        TestWorld peaceful = new TestWorld();
        peaceful.host.server.setDifficulty(Difficulty.PEACEFUL, true);
        peaceful.put(peaceful.forest, 100.5, 93, 140.5);
        peaceful.tick(40);
        assertEquals(0, guards(peaceful).size());
    }

    /**
     * Guards are phantoms carrying CanopyGuardians.GUARD_TAG, looked up in the forest level.
     */
    private static java.util.List<Phantom> guards(TestWorld world) {
        return world.forest.getAllEntities().stream().filter(e -> e instanceof Phantom p && p.getTags().contains(CanopyGuardians.GUARD_TAG))
                .map(e -> (Phantom) e).toList();
    }

    @Test
    void worldRulesWhereTheForestApplies() throws Exception {
        TestWorld world = new TestWorld();
        ServerLevel level = world.forest;
        world.put(level, 200.5, 65, 200.5);
        world.player.getAbilities().mayfly = true;
        world.player.getAbilities().flying = true;
        Mob horse = EntityType.HORSE.create(level);
        horse.setPos(200.5, 70, 200.5);
        level.addFreshEntity(horse);
        world.player.startRiding(horse);
        // A TNT-strength blast leaves the grass in place and plays the fire-extinguish sound.
        level.explode(null, 205.5, 64.5, 205.5, 3, Level.ExplosionInteraction.TNT);
        assertTrue(world.at(level, 205, 64, 205).is(Blocks.GRASS_BLOCK));
        assertTrue(level.recorded.stream().anyMatch(r -> r.what().toString().equals("minecraft:block.fire.extinguish")));
        BlockPos fire = burnable(level, 210, 210);
        // Within 70 ticks the player loses flight and is taken off the horse.
        world.tick(70);
        assertFalse(world.player.getAbilities().mayfly);
        assertNull(world.player.getVehicle());
        world.tick(80); // a fire ages once in 30 to 39 ticks
        // The fire burns out within 600 ticks without spreading to any of the 24 cells around it.
        assertTrue(world.at(level, fire.getX(), fire.getY(), fire.getZ()).getValue(FireBlock.AGE) <= 10);
        world.tick(520);
        assertFalse(world.at(level, fire.getX(), fire.getY(), fire.getZ()).is(Blocks.FIRE));
        assertEquals(0, fires(level, fire));

        // With explosions, fire spread and flight enabled, the blast clears grass, fire spreads,
        // and flight is kept.
        TestWorld.set("common:world_rules.explosions", true);
        TestWorld.set("common:world_rules.fire_spread", true);
        TestWorld.set("common:world_rules.flight", true);
        world.player.getAbilities().mayfly = true;
        level.explode(null, 205.5, 64.5, 205.5, 3, Level.ExplosionInteraction.TNT);
        assertTrue(world.at(level, 205, 64, 205).isAir());
        BlockPos spreading = burnable(level, 220, 220);
        world.tick(300);
        assertTrue(world.player.getAbilities().mayfly);
        assertTrue(fires(level, spreading) > 0);
    }

    /** Fire on a log with logs around it, where vanilla fire spreads. */
    private static BlockPos burnable(ServerLevel level, int x, int z) {
        // Lays a 5 by 5 patch of logs at y 64, centred on (x, z), and sets fire on top of its
        // middle block.
        for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) level.setBlock(new BlockPos(x + dx, 64, z + dz), Blocks.OAK_LOG.defaultBlockState(), 3);
        BlockPos fire = new BlockPos(x, 65, z);
        level.setBlock(fire, Blocks.FIRE.defaultBlockState(), 3);
        return fire;
    }

    /**
     * Counts fire blocks in the 5 by 5 square at the fire's height, skipping the centre, so only
     * spread fire is counted.
     */
    private static int fires(ServerLevel level, BlockPos center) {
        int count = 0;
        for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
            if ((dx != 0 || dz != 0) && level.getBlockState(center.offset(dx, 0, dz)).getBlock() instanceof FireBlock) count++;
        }
        return count;
    }

    @Test
    void heldTorchStakeLightsTheAirAtTheEyes() throws Exception {
        TestWorld world = new TestWorld();
        ServerLevel level = world.forest;
        world.put(level, 300.5, 65, 300.5);
        world.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModBlocks.TORCH_STAKE_ITEM.get()));
        world.tick(1);
        // Holding a torch stake puts a held-light block at lightPos, with block light 14 there.
        BlockPos eyes = HeldLight.lightPos(world.player);
        assertTrue(level.getBlockState(eyes).is(ModBlocks.HELD_LIGHT.get()));
        assertEquals(14, level.getBrightness(LightLayer.BLOCK, eyes));
        // After the player moves 4 blocks, the old light is removed within 10 ticks; emptying the
        // hand removes the current one.
        world.put(level, 304.5, 65, 300.5);
        world.tick(10);
        assertTrue(level.getBlockState(eyes).isAir());
        world.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        world.tick(10);
        assertTrue(level.getBlockState(HeldLight.lightPos(world.player)).isAir());
    }
}
