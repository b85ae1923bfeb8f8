package net.minecraft.world.level;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import standin.DamageKinds;

/**
 * Stand-in for the game's API: an explosion. It hurts and pushes what is within twice its radius,
 * less with distance, as the game's does; nothing blocks it and it breaks no blocks.
 */
public class Explosion {
	private final Level level;
	private final Entity source;
	private final double x;
	private final double y;
	private final double z;
	private final float radius;

	public Explosion(Level level, Entity source, double x, double y, double z, float radius) {
		this.level = level;
		this.source = source;
		this.x = x;
		this.y = y;
		this.z = z;
		this.radius = radius;
	}

	/** getIndirectSourceEntity: whoever set it off. */
	public LivingEntity m_252906_() {
		if (source instanceof LivingEntity living)
			return living;
		if (source instanceof TraceableEntity traceable && traceable.m_19749_() instanceof LivingEntity owner)
			return owner;
		return null;
	}

	/** explode */
	public void m_46061_() {
		Entity causing = this.m_252906_();
		DamageSource damage = this.level.m_269111_().source(causing instanceof Player ? DamageKinds.PLAYER_EXPLOSION : DamageKinds.EXPLOSION, this.source, causing);
		double reach = this.radius * 2.0F;
		Vec3 center = new Vec3(x, y, z);
		AABB area = new AABB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
		for (Entity entity : this.level.m_6249_(this.source, area, e -> true)) {
			if (entity.m_6128_())
				continue;
			double distance = Math.sqrt(entity.m_20238_(center)) / reach;
			if (distance > 1.0D)
				continue;
			double impact = 1.0D - distance;
			entity.m_6469_(damage, (float) ((int) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D)));
			Vec3 away = entity.m_20182_().m_82546_(center).m_82541_();
			entity.m_20256_(entity.m_20184_().m_82549_(away.m_82490_(impact)));
			// The explosion's packet gives a player's client its push.
			if (entity instanceof Player)
				entity.f_19864_ = true;
		}
	}
}
