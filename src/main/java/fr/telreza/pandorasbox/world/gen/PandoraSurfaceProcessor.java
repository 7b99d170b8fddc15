/*
 * Rewrites the surface blocks of every column in a chunk, choosing new states from the biome found
 * at the column's top solid height. Columns whose biome the classifier reports as End or Nether
 * have up to ten blocks replaced: one top state, then under states picked from words in the biome
 * id. Ocean columns change only when water sits just below sea level and the floor looks like land
 * soil. Each helper returns whether it changed a block, and process ORs those results so the chunk
 * is flagged once at the end.
 */
package fr.telreza.pandorasbox.world.gen;

import fr.telreza.pandorasbox.world.PandoraBiomeClassifier;

import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3233;
import net.minecraft.class_3486;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * Static-only helper; the private constructor blocks instantiation.
 */
public final class PandoraSurfaceProcessor {
	private PandoraSurfaceProcessor() {
	}

	/**
	 * One mutable position is reused by every helper call, so a helper must finish with each
	 * position it sets before setting the next.
	 */
	public static void process(class_3233 region, class_2791 chunk) {
		class_1923 chunkPos = chunk.method_12004();
		int seaLevel = region.method_8615();
		int bottomY = region.method_31607();
		class_2338.class_2339 pos = new class_2338.class_2339();
		boolean changed = false;
		for (int localX = 0; localX < 16; localX++) {
			for (int localZ = 0; localZ < 16; localZ++) {
				int worldX = chunkPos.method_8326() + localX;
				int worldZ = chunkPos.method_8328() + localZ;
				// Subtracting one turns the heightmap value into the Y of the topmost counted
				// block, for example 64 becomes 63; a result at or below bottomY leaves nothing to
				// rewrite.
				int solidTopY = chunk.method_12005(class_2902.class_2903.field_13195, localX, localZ) - 1;
				if (solidTopY <= bottomY) {
					continue;
				}
				// Biomes are stored per 4x4x4 cell, hence the shifted coordinates.
				class_6880<class_1959> biome = chunk.method_16359(worldX >> 2, solidTopY >> 2, worldZ >> 2);
				class_2960 id = PandoraBiomeClassifier.idOrPlains(biome);
				// End is tested before Nether and ocean, so a biome matching several
				// classifications takes the first branch only.
				if (PandoraBiomeClassifier.isEnd(biome)) {
					changed |= replaceDimensionSurface(chunk, pos, worldX, worldZ, solidTopY, bottomY, class_2246.field_10471.method_9564(), class_2246.field_10471.method_9564());
					continue;
				}
				if (PandoraBiomeClassifier.isNether(biome)) {
					changed |= replaceDimensionSurface(chunk, pos, worldX, worldZ, solidTopY, bottomY, chooseNetherTop(id), chooseNetherUnder(id));
					continue;
				}
				// Both an ocean biome and surface water are required; with seaLevel 63 the water
				// check looks at Y 62 down to 59.
				if (!PandoraBiomeClassifier.isOcean(biome) || !hasSurfaceOceanWater(chunk, pos, worldX, worldZ, seaLevel)) {
					continue;
				}
				changed |= fixOnlyWrongOceanFloor(chunk, pos, worldX, worldZ, solidTopY, bottomY, biome);
			}
		}
		// The chunk is flagged only when at least one column actually had a block replaced.
		if (changed) {
			chunk.method_12008(true);
		}
	}

	private static boolean replaceDimensionSurface(class_2791 chunk, class_2338.class_2339 pos, int worldX, int worldZ, int topY, int bottomY, class_2680 top, class_2680 under) {
		boolean changed = false;
		int replaced = 0;
		// Skipped states do not count toward the limit of ten, so the first counted block gets the
		// top state and up to nine more get the under state.
		for (int y = topY; y > bottomY && replaced < 10; y--) {
			class_2338 current = pos.method_10103(worldX, y, worldZ);
			class_2680 old = chunk.method_8320(current);
			if (old.method_26215() || !old.method_26227().method_15769()) {
				continue;
			}
			// Stop the column at the first protected block.
			if (isProtectedBlock(old)) {
				// Blocks below a protected one are never touched, and changes already made are
				// still reported.
				return changed;
			}
			class_2680 replacement = replaced == 0 ? top : under;
			// Matching states are not rewritten, so an already-correct column reports no change.
			if (!old.equals(replacement)) {
				chunk.method_12010(current, replacement, false);
				changed = true;
			}
			replaced++;
		}
		return changed;
	}

	private static boolean fixOnlyWrongOceanFloor(class_2791 chunk, class_2338.class_2339 pos, int worldX, int worldZ, int floorY, int bottomY, class_6880<class_1959> biome) {
		class_2680 floor = chunk.method_8320(pos.method_10103(worldX, floorY, worldZ));
		// Only floors recognised as soil are replaced; any other floor is left as generated.
		if (!looksLikeLandSoil(floor)) {
			return false;
		}
		// Biomes whose method_8712 value is below 0.25 get the icy top and under pair.
		boolean icy = biome.comp_349().method_8712() < 0.25F;
		class_2680 top = icy ? class_2246.field_10460.method_9564() : class_2246.field_10102.method_9564();
		class_2680 under = icy ? class_2246.field_10340.method_9564() : class_2246.field_9979.method_9564();
		boolean changed = false;
		// At most four blocks are rewritten from the floor down, staying above bottomY; unlike the
		// dimension pass, the first skipped or protected state ends the column.
		for (int depth = 0; depth < 4 && floorY - depth > bottomY; depth++) {
			class_2338 current = pos.method_10103(worldX, floorY - depth, worldZ);
			class_2680 old = chunk.method_8320(current);
			if (old.method_26215() || !old.method_26227().method_15769() || isProtectedBlock(old)) {
				break;
			}
			class_2680 replacement = depth == 0 ? top : under;
			if (!old.equals(replacement)) {
				chunk.method_12010(current, replacement, false);
				changed = true;
			}
		}
		return changed;
	}

	private static boolean hasSurfaceOceanWater(class_2791 chunk, class_2338.class_2339 pos, int worldX, int worldZ, int seaLevel) {
		// Four levels are tested, from one below sea level down to four below.
		for (int y = seaLevel - 1; y >= seaLevel - 4; y--) {
			if (chunk.method_8320(pos.method_10103(worldX, y, worldZ)).method_26227().method_15767(class_3486.field_15517)) {
				return true;
			}
		}
		return false;
	}

	private static boolean looksLikeLandSoil(class_2680 state) {
		if (state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10566) || state.method_27852(class_2246.field_10253) || state.method_27852(class_2246.field_10520)
			|| state.method_27852(class_2246.field_28685) || state.method_27852(class_2246.field_10402) || state.method_27852(class_2246.field_37576)) {
			return true;
		}
		// Blocks outside the explicit list still count as soil when their registry id path
		// contains one of these words.
		class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
		return PandoraBiomeClassifier.hasAnyWord(id.method_12832(), "grass", "dirt", "soil", "turf", "podzol", "mycelium");
	}

	private static boolean isProtectedBlock(class_2680 state) {
		return state.method_27852(class_2246.field_9987) || state.method_27852(class_2246.field_10499) || state.method_27852(class_2246.field_10465) || state.method_27852(class_2246.field_16540)
			|| state.method_27852(class_2246.field_10398) || state.method_27852(class_2246.field_38420);
	}

	private static class_2680 chooseNetherTop(class_2960 id) {
		// Word order matters: a path containing both soul and basalt gets the soul top here, but
		// the basalt under state, because chooseNetherUnder tests basalt first.
		String path = PandoraBiomeClassifier.normalize(id.method_12832());
		if (PandoraBiomeClassifier.hasAnyWord(path, "soul")) {
			return class_2246.field_22090.method_9564();
		}
		if (PandoraBiomeClassifier.hasAnyWord(path, "basalt")) {
			return class_2246.field_22091.method_9564();
		}
		if (PandoraBiomeClassifier.hasAnyWord(path, "crimson")) {
			return class_2246.field_22120.method_9564();
		}
		if (PandoraBiomeClassifier.hasAnyWord(path, "warped")) {
			return class_2246.field_22113.method_9564();
		}
		// Paths matching none of the words fall back to this state, which is also the under
		// default.
		return class_2246.field_10515.method_9564();
	}

	private static class_2680 chooseNetherUnder(class_2960 id) {
		String path = PandoraBiomeClassifier.normalize(id.method_12832());
		if (PandoraBiomeClassifier.hasAnyWord(path, "basalt")) {
			return class_2246.field_23869.method_9564();
		}
		if (PandoraBiomeClassifier.hasAnyWord(path, "soul")) {
			return class_2246.field_10114.method_9564();
		}
		return class_2246.field_10515.method_9564();
	}

}
