// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.gameevent.*;
import net.minecraft.world.phys.*;

public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(server.dimension(), server.registryAccess().registryOrThrow(net.minecraft.core.registries.Registries.DIMENSION_TYPE).wrapAsHolder(server.dimensionType()), true);
        this.server = server;
    }

    public ServerLevel serverLevel() { return server; }
    @Override public LevelChunk getChunk(int x, int z) { return server.getChunk(x, z); }
    @Override public Holder<Biome> getBiome(BlockPos pos) { return server.getBiome(pos); }
    @Override public RegistryAccess registryAccess() { return server.registryAccess(); }
    @Override public long getDayTime() { return server.getDayTime(); }
    @Override public long getGameTime() { return server.getGameTime(); }
    @Override public int getBrightness(net.minecraft.world.level.LightLayer layer, BlockPos pos) { return server.getBrightness(layer, pos); }
    /**
     * Only the local client player is reported, and only once one exists.
     */
    @Override public List<? extends Player> players() { return Minecraft.getInstance().player == null ? List.of() : List.of(Minecraft.getInstance().player); }
    /**
     * Scheduled ticks and game events are dropped in this stub.
     */
    @Override public void scheduleTick(BlockPos pos, Block block, int delay) {}
    @Override public void gameEvent(Holder<GameEvent> event, Vec3 pos, GameEvent.Context context) {}

    public void addEntity(Entity entity) { addFreshEntity(entity); }

    @Override
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        super.addParticle(particle, x, y, z, dx, dy, dz);
        Minecraft.getInstance().particleEngine.createParticle(particle, this, x, y, z, dx, dy, dz);
    }

    /** Client block effects: random blocks around the player get their animateTick. */
    public void animateTick(BlockPos center) {
        // 200 random positions within 16 blocks per tick, whereas the game's client samples more
        // positions and also a wider radius.
        for (int i = 0; i < 200; i++) {
            BlockPos pos = center.offset(random.nextInt(33) - 16, random.nextInt(33) - 16, random.nextInt(33) - 16);
            getBlockState(pos).animateTick(this, pos, random);
        }
    }

    public void tickEntities() {
        for (Entity entity : getAllEntities()) if (!entity.isRemoved()) entity.tick();
    }
}
