package net.mcreator.titansmod.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;

/**
 * Hitbox part of a large mob. Damage dealt to a part is forwarded to the parent,
 * scaled by the part's damage multiplier.
 */
public class TitanPart<T extends LivingEntity> extends PartEntity<T> {

	public final String name;
	private final float damageMultiplier;

	protected TitanPart(T parent, String name, float damageMultiplier) {
		super(parent);
		this.name = name;
		this.damageMultiplier = damageMultiplier;
		this.f_19794_ = true; // No physics; the position is set through placeBox.
		this.m_20242_(true);
	}

	/** Moves the part to the given center, keeping its current position as the old one, and sets its box. */
	public void placeBox(Vec3 center, double width, double height, double depth) {
		// The current coordinates must be read before the move below. Copying them afterwards
		// would make old and new the same, leaving no motion between ticks.
		this.f_19854_ = this.m_20185_();
		this.f_19855_ = this.m_20186_();
		this.f_19856_ = this.m_20189_();
		this.f_19790_ = this.f_19854_;
		this.f_19791_ = this.f_19855_;
		this.f_19792_ = this.f_19856_;
		this.m_6034_(center.f_82479_, center.f_82480_, center.f_82481_);
		// The box is centered on center along every axis, so center y 10 with height 4 spans 8 to
		// 12.
		this.m_20011_(new AABB(
				center.f_82479_ - width * 0.5, center.f_82480_ - height * 0.5,
				center.f_82481_ - depth * 0.5, center.f_82479_ + width * 0.5,
				center.f_82480_ + height * 0.5, center.f_82481_ + depth * 0.5));
	}

	@Override
	protected void m_8097_() {
	}

	/**
	 * Nothing is saved or synced. Name and multiplier come only from the constructor.
	 */
	@Override
	protected void m_7378_(CompoundTag tag) {
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
	}

	@Override
	public boolean m_6087_() {
		T parent = this.getParent();
		// A part stops being pickable once its parent is missing or fails m_6084_.
		return parent != null && parent.m_6084_();
	}

	/** Projectiles can hit the part whenever it is pickable. */
	@Override
	public boolean m_271807_() {
		return this.m_6087_();
	}

	/** Parts are never pushed. */
	@Override
	public boolean m_6094_() {
		return false;
	}

	/** Forwards the hit to the parent, scaled by this part's damage multiplier. */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		T parent = this.getParent();
		// For example, 10 damage on a 1.25 part reaches the parent as 12.5. Returns false without
		// forwarding if the parent is absent or fails m_6084_, or if this part rejects the source
		// through m_6673_.
		return parent != null && parent.m_6084_()
				&& !this.m_6673_(source)
				&& parent.m_6469_(source, amount * this.damageMultiplier);
	}

	/** A part counts as the same entity as its parent. */
	@Override
	public boolean m_7306_(Entity entity) {
		return entity == this || entity == this.getParent();
	}

	/** Resolves through the parent, as MorphTitanPart does, so the titan's own shots leave its parts before they can hit them. */
	@Override
	public Entity m_20201_() {
		T parent = this.getParent();
		return parent == null ? this : parent.m_20201_();
	}

	@Override
	public boolean m_142391_() {
		return false;
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		// This fixed small size never gives the real hitbox; that comes only from placeBox.
		return EntityDimensions.m_20398_(0.1F, 0.1F);
	}
}
