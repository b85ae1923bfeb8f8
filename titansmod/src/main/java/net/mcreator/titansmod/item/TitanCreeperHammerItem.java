/*
 * Defines a heavy sword-type weapon that gives its holder extra entity and block reach in the main
 * hand, adds splash damage around each melee victim, and turns a right-click into a ranged strike.
 * Melee hits and the ranged strike both pass through performAreaDamage. It hits other living
 * entities within five blocks of the victim for 70% of the weapon damage and pushes them away. The
 * ranged path picks the nearest entity in a cone along the player's view, then damages it, knocks
 * it back and costs one durability. Each entity hit also gets
 * TitanCreeperHammerLivingEntityIsHitWithToolProcedure run at its position.
 */
package net.mcreator.titansmod.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.mcreator.titansmod.entity.TitanHitboxHelper;
import net.mcreator.titansmod.procedures.TitanCreeperHammerLivingEntityIsHitWithToolProcedure;
import net.mcreator.titansmod.procedures.TitanCreeperHammerRightclickedProcedure;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

public class TitanCreeperHammerItem extends SwordItem {

	/**
	 * Target reach in blocks: the attribute modifiers add its difference from fixed bases, and the
	 * ranged strike uses it as its maximum distance.
	 */
	private static final double EXTENDED_REACH = 15.0;

	/**
	 * Shared by both reach modifiers; they sit under different attributes in the multimap, so the
	 * same id does not clash.
	 */
	private static final UUID REACH_MODIFIER_UUID = UUID.fromString("7f5c9b2a-3d4e-4f1a-8c7e-9b2a3d4e5f6a");

	public TitanCreeperHammerItem() {
		super(new Tier() {
			public int m_6609_() {
				return 3000;
			}

			public float m_6624_() {
				return 25f;
			}

			public float m_6631_() {
				return 146f;
			}

			public int m_6604_() {
				return 4;
			}

			public int m_6601_() {
				return 35;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 3, -2.8f, new Item.Properties());
	}

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
		// Starts empty, so any slot other than the main hand gets no modifiers at all, not even
		// the parent's.
		Multimap<Attribute, AttributeModifier> multimap = HashMultimap.create();
		if (slot == EquipmentSlot.MAINHAND) {
			multimap.putAll(super.m_7167_(slot));
			// Adds 15 - 3.5 = 11.5 to entity reach and 15 - 4.5 = 10.5 to block reach, both as
			// plain additions.
			multimap.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(
					REACH_MODIFIER_UUID, "Weapon reach modifier", EXTENDED_REACH - 3.5,
					AttributeModifier.Operation.ADDITION));
			multimap.put(ForgeMod.BLOCK_REACH.get(), new AttributeModifier(
					REACH_MODIFIER_UUID, "Block reach modifier", EXTENDED_REACH - 4.5,
					AttributeModifier.Operation.ADDITION));
		}
		return multimap;
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// The parent's result is kept and returned unchanged; the procedure and splash damage run
		// whatever it was.
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		TitanCreeperHammerLivingEntityIsHitWithToolProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
		// Splash damage needs a player to attribute the damage to, so hits by any other holder get
		// none.
		if (sourceentity instanceof Player player) {
			performAreaDamage(entity, player, itemstack);
		}
		return retval;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		InteractionResultHolder<ItemStack> interaction = super.m_7203_(world, player, hand);
		TitanCreeperHammerRightclickedProcedure.execute(world, player);
		// The ranged strike runs only when f_46443_ is false, and it uses the stack in the hand
		// that was used.
		if (!world.f_46443_) {
			performRangedAttack(player, player.m_21120_(hand));
		}
		return interaction;
	}

	private void performRangedAttack(Player player, ItemStack weapon) {
		Level level = player.m_9236_();
		Vec3 eyePos = player.m_146892_();
		Vec3 lookVec = player.m_20154_();
		Vec3 endPos = eyePos.m_82549_(lookVec.m_82490_(EXTENDED_REACH));

		// Inflate the box around the look line so entities slightly off the line are still found
		AABB searchArea = new AABB(eyePos, endPos).m_82400_(2.0);
		List<LivingEntity> entities = TitanHitboxHelper.getLivingEntities(level, searchArea);

		LivingEntity closestTarget = null;
		// Starts one past the reach so any candidate within 15 blocks beats it; e.g. entities in
		// the cone at 12 and 7 blocks leave the one at 7.
		double closestDistance = EXTENDED_REACH + 1;

		for (LivingEntity entity : entities) {
			if (entity == player)
				continue;

			double distance = player.m_20270_(entity);
			// Only reject entities beyond our own intentional reach distance
			if (distance > EXTENDED_REACH)
				continue;

			// Accept entities roughly within the look direction; 0.8 dot product gives a
			// ~37° cone that is generous enough to catch entities seen on the crosshair
			Vec3 toEntity = entity.m_20182_().m_82520_(0, entity.m_20206_() * 0.5, 0).m_82546_(eyePos).m_82541_();
			// Both vectors are unit length, so this is the cosine between the view and the
			// target's mid-height point.
			double dotProduct = lookVec.m_82526_(toEntity);

			if (dotProduct > 0.8 && distance < closestDistance) {
				closestDistance = distance;
				closestTarget = entity;
			}
		}

		if (closestTarget != null) {
			attackTargetAtRange(player, closestTarget, weapon);
		}
	}

	private void attackTargetAtRange(Player player, LivingEntity target, ItemStack weapon) {
		Level level = player.m_9236_();
		// Full weapon damage from m_43299_, the same value that performAreaDamage scales by 0.7.
		float damage = this.m_43299_();
		DamageSource damageSource = new DamageSource(
				level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_), player);
		target.m_6469_(damageSource, damage);
		TitanCreeperHammerLivingEntityIsHitWithToolProcedure.execute(
				target.m_9236_(), target.m_20185_(), target.m_20186_(), target.m_20189_(), target);
		// Splash centres on the struck target, which it excludes, so that target takes only the
		// full hit above.
		performAreaDamage(target, player, weapon);
		Vec3 knockback = player.m_20154_().m_82490_(0.8);
		// Adds 0.8 of the look direction horizontally plus a fixed 0.2 upward to the target's
		// current motion, dropping the look's vertical part.
		target.m_20256_(target.m_20184_().m_82520_(knockback.f_82479_, 0.2, knockback.f_82481_));
		// Costs one durability per ranged strike, and passes player.m_7655_() to the break
		// callback.
		weapon.m_41622_(1, player, user -> user.m_21190_(player.m_7655_()));
	}

	private void performAreaDamage(LivingEntity mainTarget, Player player, ItemStack weapon) {
		Level world = mainTarget.m_9236_();
		// Returns early when f_46443_ is true, so no damage or motion is applied on that side.
		if (world.f_46443_)
			return;

		double targetX = mainTarget.m_20185_();
		double targetY = mainTarget.m_20186_();
		double targetZ = mainTarget.m_20189_();

		int areaRadius = 5;
		// The search box is a 10-block cube, and the distance check below trims it to a sphere;
		// e.g. an entity 4 blocks off on each axis is about 6.9 away and is skipped.
		AABB damageArea = new AABB(
				targetX - areaRadius, targetY - areaRadius, targetZ - areaRadius,
				targetX + areaRadius, targetY + areaRadius, targetZ + areaRadius);

		List<LivingEntity> nearbyEntities = TitanHitboxHelper.getLivingEntities(world, damageArea);
		// 70% of the weapon damage, e.g. a damage of 20 gives 14 to each splashed entity.
		float areaDamage = this.m_43299_() * 0.7f;
		DamageSource damageSource = new DamageSource(
				world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_), player);

		for (LivingEntity target : nearbyEntities) {
			if (target != player && target != mainTarget) {
				double distance = Math.sqrt(Math.pow(target.m_20185_() - targetX, 2) +
						Math.pow(target.m_20186_() - targetY, 2) +
						Math.pow(target.m_20189_() - targetZ, 2));

				if (distance <= areaRadius) {
					target.m_6469_(damageSource, areaDamage);
					TitanCreeperHammerLivingEntityIsHitWithToolProcedure.execute(
							target.m_9236_(), target.m_20185_(), target.m_20186_(), target.m_20189_(), target);
					// Pushes away from the main target at 0.4; if both share a position the
					// direction has zero length and no push is added.
					Vec3 knockbackDir = target.m_20182_().m_82546_(mainTarget.m_20182_()).m_82541_();
					if (knockbackDir.m_82553_() > 0) {
						target.m_20256_(target.m_20184_().m_82549_(knockbackDir.m_82490_(0.4)));
					}
				}
			}
		}
	}
}
