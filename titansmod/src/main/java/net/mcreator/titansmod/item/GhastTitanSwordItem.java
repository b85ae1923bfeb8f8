/*
 * Sword whose main-hand attribute map takes its attack damage from ConfigHandlerTitans each time
 * it is queried, and whose m_7203_ launches a LargeFireball along the look direction with a
 * 60-tick cooldown. The anonymous Tier and the 0 damage argument passed to SwordItem are not used
 * for the main-hand damage. The m_7167_ override builds that map itself, so the config value alone
 * sets the damage modifier. Other slots fall back to the SwordItem result.
 */
package net.mcreator.titansmod.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.mcreator.titansmod.config.ConfigHandlerTitans;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class GhastTitanSwordItem extends SwordItem {
	private static final int FIREBALL_COOLDOWN = 60;
	/**
	 * A fixed UUID keeps the damage modifier's identity the same every time the map is rebuilt.
	 * The speed modifier instead reuses the inherited f_41375_.
	 */
	private static final UUID DAMAGE_UUID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");

	public GhastTitanSwordItem() {
		super(new Tier() {
			public int m_6609_() {
				return 10000;
			}

			public float m_6624_() {
				return 40f;
			}

			public float m_6631_() {
				return 0f;
			}

			public int m_6604_() {
				return 4;
			}

			public int m_6601_() {
				return 60;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 0, -2.3f, new Item.Properties());
	}

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
		// A new map is built on every call, so a changed config value takes effect the next time
		// the modifiers are queried.
		if (slot == EquipmentSlot.MAINHAND) {
			ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
			// Read damage value from config
			double damage = ConfigHandlerTitans.getGhastTitanSwordDamage();
			builder.put(Attributes.f_22281_, new AttributeModifier(DAMAGE_UUID, "Weapon modifier", damage, AttributeModifier.Operation.ADDITION));
			// The -2.3 here repeats the speed value passed to the constructor.
			builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -2.3f, AttributeModifier.Operation.ADDITION));
			return builder.build();
		}
		return super.m_7167_(slot);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// On cooldown the use fails before any fireball is spawned or any cooldown is reset.
		if (player.m_36335_().m_41519_(this)) {
			return InteractionResultHolder.m_19100_(stack);
		}
		if (!level.m_5776_()) {
			ServerLevel serverLevel = (ServerLevel) level;
			Vec3 lookAngle = player.m_20154_();
			// The ball starts at eye height, 2 blocks out along the horizontal look; for example,
			// looking along +X it appears at x + 2.
			double spawnX = player.m_20185_() + lookAngle.f_82479_ * 2.0;
			double spawnY = player.m_20188_();
			double spawnZ = player.m_20189_() + lookAngle.f_82481_ * 2.0;
			double speed = 2.0;
			// Each look component is scaled by 2.0 and passed as the direction arguments to
			// LargeFireball, together with 10 as the last constructor argument.
			double motX = lookAngle.f_82479_ * speed;
			double motY = lookAngle.f_82480_ * speed;
			double motZ = lookAngle.f_82481_ * speed;
			// Explosion power 10
			LargeFireball fireball = new LargeFireball(serverLevel, player, motX, motY, motZ, 10);
			fireball.m_6034_(spawnX, spawnY, spawnZ);
			serverLevel.m_7967_(fireball);
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11923_, SoundSource.PLAYERS, 1.0F, 1.0F);
		}
		// The cooldown is set outside the server branch, so it is recorded on both sides, not only
		// the server.
		player.m_36335_().m_41524_(this, FIREBALL_COOLDOWN);
		return InteractionResultHolder.m_19092_(stack, level.m_5776_());
	}
}
