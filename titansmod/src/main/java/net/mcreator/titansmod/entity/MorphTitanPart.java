/*
 * A hitbox piece attached to a player, active only while a morph layout has placed it, that passes
 * hits on itself to the player scaled by a per-spec multiplier. activate stores the spec's
 * multiplier and places the box; deactivate parks the part 4096 blocks below the player with a
 * zero-size box. While inactive, or once the player is dead, removed or m_5833_, the part refuses
 * hits and reports itself unpickable. It never forwards damage the player caused, either directly
 * or through a projectile the player owns.
 */
package net.mcreator.titansmod.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class MorphTitanPart extends TitanPart<Player> {

	private boolean active;
	private float morphDamageMultiplier = 1.0F;

	public MorphTitanPart(Player parent, int index) {
		super(parent, "morph_part_" + index, 1.0F);
		this.f_19794_ = false;
		// Starts parked, so a new part cannot be hit until activate is called.
		this.deactivate();
	}

	public void activate(TitanHitboxLayouts.Spec spec, Vec3 center, double width, double height, double depth) {
		this.active = true;
		this.morphDamageMultiplier = spec.damageMultiplier;
		this.placeBox(center, width, height, depth);
	}

	public void deactivate() {
		this.active = false;
		Player parent = this.getParent();
		if (parent == null) {
			return;
		}

		// Park the inactive part far below the player with an empty box
		Vec3 hidden = parent.m_20182_().m_82520_(0.0, -4096.0, 0.0);
		this.m_6034_(hidden.f_82479_, hidden.f_82480_, hidden.f_82481_);
		this.m_20011_(new AABB(hidden, hidden));
	}

	@Override
	public boolean m_6087_() {
		Player parent = this.getParent();
		return this.active
				&& parent != null
				&& parent.m_6084_()
				&& !parent.m_213877_()
				&& !parent.m_5833_();
	}

	@Override
	public boolean m_271807_() {
		return this.m_6087_();
	}

	@Override
	public boolean m_7313_(Entity attacker) {
		return !this.m_6087_() || attacker == this.getParent();
	}

	@Override
	public Entity m_20201_() {
		Player parent = this.getParent();
		return parent == null ? this : parent.m_20201_();
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		Player parent = this.getParent();
		Entity direct = source.m_7640_();
		if (!this.active
				|| parent == null
				|| !parent.m_6084_()
				|| parent.m_213877_()
				|| source.m_7639_() == parent
				|| direct == parent
				|| (direct instanceof Projectile projectile && projectile.m_19749_() == parent)
				|| this.m_6673_(source)) {
			return false;
		}
		// A 10-point hit on a part with multiplier 1.5 reaches the player as 15.
		return parent.m_6469_(source, amount * this.morphDamageMultiplier);
	}

	@Override
	public boolean m_7306_(Entity entity) {
		return entity == this || entity == this.getParent();
	}
}
