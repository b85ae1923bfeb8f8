package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Stand-in for the game's API: a projectile: its owner, its shot, and what it hits along each tick's motion. */
public abstract class Projectile extends Entity implements TraceableEntity {
	private UUID ownerUUID;
	private Entity cachedOwner;
	private boolean leftOwner;

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	/** setOwner */
	public void m_5602_(Entity owner) {
		this.ownerUUID = owner == null ? null : owner.m_20148_();
		this.cachedOwner = owner;
	}

	/** getOwner */
	@Override
	public Entity m_19749_() {
		if (cachedOwner != null && !cachedOwner.m_213877_())
			return cachedOwner;
		if (ownerUUID != null && this.m_9236_() instanceof ServerLevel level)
			cachedOwner = level.m_8791_(ownerUUID);
		return cachedOwner;
	}

	/** ownedBy: the entity is the owner, by its UUID. */
	protected boolean ownedBy(Entity entity) {
		return entity.m_20148_().equals(this.ownerUUID);
	}

	/** shoot: along the direction at the speed, spread by the inaccuracy. */
	public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
		Vec3 motion = new Vec3(x, y, z).m_82541_().m_82520_(this.f_19796_.m_188583_() * 0.0075D * inaccuracy, this.f_19796_.m_188583_() * 0.0075D * inaccuracy,
				this.f_19796_.m_188583_() * 0.0075D * inaccuracy).m_82490_(velocity);
		this.m_20256_(motion);
		this.m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * (180F / Math.PI)));
		this.m_146926_((float) (Math.atan2(motion.f_82480_, motion.m_165924_()) * (180F / Math.PI)));
	}

	@Override
	public void m_8119_() {
		if (!this.leftOwner)
			this.leftOwner = this.checkLeftOwner();
		super.m_8119_();
	}

	private boolean checkLeftOwner() {
		Entity owner = this.m_19749_();
		if (owner == null)
			return true;
		for (Entity e : this.m_9236_().m_6249_(this, this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0D), e -> !e.m_5833_() && e.m_6087_()))
			if (e.m_20201_() == owner.m_20201_())
				return false;
		return true;
	}

	/** canHitEntity */
	protected boolean m_5603_(Entity target) {
		if (!target.m_271807_())
			return false;
		Entity owner = this.m_19749_();
		return owner == null || this.leftOwner || target.m_20201_() != owner.m_20201_();
	}

	/** Host: what the projectile meets between its position and where its motion takes it: a block, the nearest entity or part, or nothing. */
	protected HitResult hitResultOnMoveVector() {
		Vec3 from = this.m_20182_();
		Vec3 to = from.m_82549_(this.m_20184_());
		HitResult hit = this.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
		if (hit.m_6662_() != HitResult.Type.MISS)
			to = hit.m_82450_();
		EntityHitResult entityHit = this.findHitEntity(from, to);
		return entityHit != null ? entityHit : hit;
	}

	/** Host: the nearest entity or part the segment meets, within each one's box grown by 0.3. */
	protected EntityHitResult findHitEntity(Vec3 from, Vec3 to) {
		Entity best = null;
		Vec3 bestAt = null;
		double bestDistance = Double.MAX_VALUE;
		AABB sweep = this.m_20191_().m_82369_(to.m_82546_(from)).m_82400_(1.0D);
		for (Entity entity : this.m_9236_().m_6249_(this, sweep, this::m_5603_)) {
			AABB box = entity.m_20191_().m_82400_(0.3D);
			Vec3 at = box.m_82390_(from) ? from : box.m_82371_(from, to).orElse(null);
			if (at != null && from.m_82557_(at) < bestDistance) {
				best = entity;
				bestAt = at;
				bestDistance = from.m_82557_(at);
			}
		}
		return best == null ? null : new EntityHitResult(best, bestAt);
	}

	/** onHit */
	protected void m_6532_(HitResult hit) {
		// Nothing here posts the Forge projectile impact event, which in the game can cancel a
		// hit, and a block that is hit is not told of it.
		if (hit.m_6662_() == HitResult.Type.ENTITY)
			this.m_5790_((EntityHitResult) hit);
		else if (hit.m_6662_() == HitResult.Type.BLOCK)
			this.m_8060_((BlockHitResult) hit);
	}

	/** onHitEntity */
	protected void m_5790_(EntityHitResult hit) {
	}

	/** onHitBlock */
	protected void m_8060_(BlockHitResult hit) {
	}

	@Override
	protected void m_8097_() {
	}

	/**
	 * Neither this nor the writer below stores anything, unlike the game, which saves the owner's
	 * UUID and whether the projectile has left its owner.
	 */
	@Override
	protected void m_7378_(CompoundTag tag) {
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
	}
}
