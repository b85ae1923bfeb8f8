package standin;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

/** Host-only: what a player looks at within its reach, as the game's pick finds it: the nearest entity or part, else a block. */
public final class Reach {
	private Reach() {
	}

	/** Forge's getEntityReach and getBlockReach: the attribute, plus the creative bonus unless it is 0. */
	private static double reach(Player player, net.minecraft.world.entity.ai.attributes.Attribute attribute, double creativeBonus) {
		double value = player.m_21133_(attribute);
		return value == 0.0D ? 0.0D : value + (player.m_7500_() ? creativeBonus : 0.0D);
	}

	public static Entity entityLookedAt(Player player) {
		double reach = reach(player, ForgeMod.ENTITY_REACH.get(), 3.0D);
		Vec3 eye = player.m_146892_();
		Vec3 end = eye.m_82549_(player.m_20154_().m_82490_(reach));
		Entity best = null;
		double bestDistance = Double.MAX_VALUE;
		AABB area = player.m_20191_().m_82369_(end.m_82546_(eye)).m_82400_(1.0D);
		for (Entity entity : player.m_9236_().m_6249_(player, area, e -> !e.m_5833_() && e.m_6087_())) {
			AABB box = entity.m_20191_().m_82400_(entity.m_20205_() > 0 ? 0.0D : 0.3D);
			Vec3 at = box.m_82390_(eye) ? eye : box.m_82371_(eye, end).orElse(null);
			if (at != null && eye.m_82557_(at) < bestDistance) {
				best = entity;
				bestDistance = eye.m_82557_(at);
			}
		}
		return best;
	}

	/** The game's pick, as a client keeps its hitResult: the entity or part looked at within reach, else the block, else a miss. */
	public static HitResult pick(Player player) {
		Entity entity = entityLookedAt(player);
		return entity != null ? new EntityHitResult(entity) : player.m_19907_(reach(player, ForgeMod.BLOCK_REACH.get(), 0.5D), 0.0F, false);
	}

	public static BlockHitResult blockLookedAt(Player player) {
		HitResult hit = player.m_19907_(reach(player, ForgeMod.BLOCK_REACH.get(), 0.5D), 0.0F, false);
		return hit.m_6662_() == HitResult.Type.BLOCK ? (BlockHitResult) hit : null;
	}
}
