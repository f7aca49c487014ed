package net.drameto.deepforest;

import com.mojang.brigadier.CommandDispatcher;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.drameto.deepforest.config.OresConfig;
import net.drameto.deepforest.world.DeepForestChunkGenerator;
import net.drameto.deepforest.world.DeepForestTerrain;

import org.jetbrains.annotations.Nullable;

/**
 * The zone rings around the world spawn. Zone sizes are an arithmetic progression
 * ({@code FIRST_ZONE_SIZE, FIRST_ZONE_SIZE + ZONE_GROWTH, ...}), measured in Chebyshev blocks
 * from the spawn.
 */
@EventBusSubscriber(modid = "deepforest")
public final class Zones {

	/** Zone 1 spreads 2500 blocks from the spawn in every direction. */
	public static final int FIRST_ZONE_SIZE = 2500;

	/** Each zone is this many blocks longer than the one before it. */
	public static final int ZONE_GROWTH = 500;

	/** The first N zones have camps. */
	public static final int CAMP_ZONES = 7;

	/** Flowers spawn from here outward, past the camp zones. */
	public static final int FLOWERS_START = campDistance(CAMP_ZONES) + 10_000;

	/** No flowers past this distance. */
	public static final int FLOWERS_END = FLOWERS_START + 6_666;

	private Zones() {}

	/** Chebyshev ring distance from the spawn. */
	public static long distance(double x, double z) {
		// Each axis is made absolute before the floor, so x = -2500.5 counts as 2500, and anything
		// less than a block from the spawn on both axes is 0.
		return (long) Math.floor(Math.max(Math.abs(x), Math.abs(z)));
	}

	/** The zone (1+) a position belongs to. */
	public static int zoneAt(double x, double z) {
		long distance = distance(x, z);
		// Estimate from the inverted zoneStart quadratic, then correct for rounding.
		double half = FIRST_ZONE_SIZE - ZONE_GROWTH / 2.0;
		// With k = zone - 1, zoneStart is (G/2)k² + (F - G/2)k, and this is its positive root.
		// Example: distance 5500 gives sqrt(2250² + 5,500,000) = 3250, then (3250 - 2250) / 500 =
		// 2, so zone 3.
		int zone = (int) ((Math.sqrt(half * half + 2L * ZONE_GROWTH * distance) - half)
				/ ZONE_GROWTH) + 1;
		// Floating-point error can leave the estimate one off either way. These loops make
		// zoneStart(zone) <= distance < zoneStart(zone + 1) hold exactly, and never go below zone
		// 1.
		while (zone > 1 && zoneStart(zone) > distance) {
			zone--;
		}
		while (zoneStart(zone + 1) <= distance) {
			zone++;
		}
		return zone;
	}

	/** Ring distance where a zone starts. */
	public static long zoneStart(int zone) {
		long z = zone - 1;
		// z is a long, so the whole product is computed in long. Zone 1 starts at 0, zone 2 at
		// 2500, zone 3 at 5500 and zone 4 at 9000.
		return FIRST_ZONE_SIZE * z + ZONE_GROWTH * z * (z - 1) / 2;
	}

	/** Ring distance of a camp zone. */
	public static int campDistance(int zone) {
		// A camp sits where its zone begins. Zone 7 gives 6 × 2500 + 500 × 15 = 22,500, so
		// FLOWERS_START is 32,500. The int cast holds only while zoneStart stays within int range.
		return (int) zoneStart(zone);
	}

	/**
	 * A zone filter string.
	 * Accepted forms: {@code "all"}, {@code "*"}, {@code "3"}, {@code "2-4"}, {@code "4+"}.
	 */
	public record Range(int from, int to) {
		/**
		 * Integer.MAX_VALUE stands for an open upper end. toString prints any such range starting
		 * at 1 as "all", so "1+" comes back as "all".
		 */
		public static final Range ALL = new Range(1, Integer.MAX_VALUE);

		public boolean contains(int zone) {
			return zone >= from && zone <= to;
		}

		/** Parse a filter string, {@code null} if it's unusable. */
		@Nullable
		public static Range parse(String text) {
			String s = text.trim().toLowerCase(Locale.ROOT);
			// Accept "<1-3>" and "zone=2" / "zones=2-3".
			if (s.startsWith("<") && s.endsWith(">")) {
				s = s.substring(1, s.length() - 1).trim();
			}
			if (s.startsWith("zone=") || s.startsWith("zones=")) {
				s = s.substring(s.indexOf('=') + 1).trim();
			}
			if (s.equals("all") || s.equals("*")) {
				return ALL;
			}
			try {
				// The plus form is tried before the dash. A leading dash (dash == 0) is not a
				// range, so "-3" reaches zone() and fails there as below 1.
				if (s.endsWith("+")) {
					return new Range(zone(s.substring(0, s.length() - 1)), Integer.MAX_VALUE);
				}
				int dash = s.indexOf('-');
				if (dash > 0) {
					int from = zone(s.substring(0, dash));
					int to = zone(s.substring(dash + 1));
					// A reversed range such as "4-2" is rejected, not swapped.
					return from <= to ? new Range(from, to) : null;
				}
				int only = zone(s);
				return new Range(only, only);
			} catch (NumberFormatException invalid) {
				return null;
			}
		}

		private static int zone(String text) {
			int zone = Integer.parseInt(text.trim());
			// Zero and negatives are thrown as NumberFormatException, so parse's single catch
			// turns them into null. Empty text and text outside int range end up as null the same
			// way.
			if (zone < 1) {
				throw new NumberFormatException("zone " + zone);
			}
			return zone;
		}

		@Override
		public String toString() {
			// Every output form is one that parse accepts.
			return to == Integer.MAX_VALUE ? from == 1 ? "all" : from + "+"
					: from == to ? String.valueOf(from) : from + "-" + to;
		}
	}

	// /zone

	@SubscribeEvent
	static void onRegisterCommands(RegisterCommandsEvent event) {
		register(event.getDispatcher());
	}

	private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.literal("zone")
				.requires(source -> source.hasPermission(2))
				.executes(context -> report(context.getSource())));
	}

	private static int report(CommandSourceStack source) {
		Vec3 position = source.getPosition();
		int zone = zoneAt(position.x, position.z);
		long distance = distance(position.x, position.z);
		Area area = Area.at(source.getLevel(), BlockPos.containing(position));
		// The range runs from this zone's start to the next zone's start, and that end point
		// already belongs to the next zone.
		MutableComponent message = GradientText.of("Zone " + zone, true, 0xFFE08A, 0xFF8A3D)
				.append(GradientText.colored(String.format(" (%,d-%,d)  \u00b7  %,d blocks from spawn",
						zoneStart(zone), zoneStart(zone + 1), distance), 0xC9C2B4));
		if (zone <= CAMP_ZONES) {
			message.append(GradientText.colored("  \u00b7  camp " + zone + " at "
					+ String.format("%,d", campDistance(zone)), 0x8FD3FF));
		}
		if (area != null) {
			message.append(GradientText.colored("  \u00b7  ", 0xC9C2B4)).append(area.title());
		}
		// Structure, spawn and ore lines appear only under this mod's chunk generator.
		if (source.getLevel().getChunkSource().getGenerator() instanceof DeepForestChunkGenerator generator) {
			DeepForestTerrain.PlannedStructure planned = generator.structureAt(BlockPos.containing(position),
					source.getLevel().getChunkSource().randomState());
			if (planned != null) {
				message.append(GradientText.colored("  \u00b7  inside " + planned.template() + " (spawns: "
						+ names(planned.mobs()) + ")", 0xB8F2A0));
			} else if (area != null) {
				// Outside structures, the area rules for the current zone decide the spawns.
				message.append(GradientText.colored("\nSpawns here: " + names(area.rules().passiveSpawns(zone))
						+ "  \u00b7  hostile: " + names(area.rules().aggressiveSpawns(zone)), 0xB8F2A0));
			}
			// Ores that can turn up here, with their Y bands.
			if (area != null) {
				message.append(GradientText.colored("\nOres here: " + ores(area, zone), 0xD9C38C));
			}
		}
		source.sendSuccess(() -> message, false);
		// The zone number is the command's result value.
		return zone;
	}

	/** The ore names whose rules apply to this area and zone, with Y bands. */
	private static String ores(Area area, int zone) {
		// Entries keep the config's order. Rules for the same block path merge into one widest
		// band, so y 0–40 and y 20–64 show as 0 to 64.
		Map<String, int[]> ranges = new LinkedHashMap<>();
		for (OresConfig.Ore ore : OresConfig.ores()) {
			if (ore.appliesTo(area, zone)) {
				ranges.merge(ore.block().getPath(), new int[] {ore.minY(), ore.maxY()},
						(a, b) -> new int[] {Math.min(a[0], b[0]), Math.max(a[1], b[1])});
			}
		}
		return ranges.isEmpty() ? "nothing" : ranges.entrySet().stream()
				.map(entry -> entry.getKey() + " (y " + entry.getValue()[0] + " to " + entry.getValue()[1] + ")")
				.collect(Collectors.joining(", "));
	}

	private static String names(List<MobSpawnSettings.SpawnerData> mobs) {
		return mobs.isEmpty() ? "nothing" : mobs.stream()
				.map(mob -> BuiltInRegistries.ENTITY_TYPE.getKey(mob.type).getPath())
				.collect(Collectors.joining(", "));
	}
}
