package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import standin.DamageKinds;

/** Stand-in for the game's API: a thrown trident: 8 damage to the first it hits, then it drops. */
public class ThrownTrident extends AbstractArrow {
	private final ItemStack tridentItem;
	private boolean dealtDamage;

	public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) {
		super(type, level);
		this.tridentItem = new ItemStack(Items.f_42713_);
	}

	public ThrownTrident(Level level, LivingEntity shooter, ItemStack stack) {
		super(EntityType.TRIDENT, shooter, level);
		this.tridentItem = stack.m_41777_();
	}

	@Override
	protected boolean m_5603_(Entity target) {
		return !this.dealtDamage && super.m_5603_(target);
	}

	/** onHitEntity */
	@Override
	protected void m_5790_(EntityHitResult hit) {
		Entity target = hit.m_82443_();
		Entity owner = this.m_19749_();
		this.dealtDamage = true;
		// Always 8 here; the game adds the trident's enchantment damage bonus and, with channeling
		// in a thunderstorm, may strike the target with lightning.
		target.m_6469_(this.m_269291_().source(DamageKinds.TRIDENT, this, owner == null ? this : owner), 8.0F);
		this.m_20256_(this.m_20184_().m_82542_(-0.01D, -0.1D, -0.01D));
		this.m_5496_(standin.Vanilla.sound("item.trident.hit"), 1.0F, 1.0F);
	}
}
