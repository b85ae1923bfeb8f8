package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Fireball;
import standin.DamageKinds;

/** Stand-in for the game's API: makes the damage sources of a level. */
public class DamageSources {
	private final Registry<DamageType> damageTypes;

	public DamageSources(RegistryAccess registries) {
		this.damageTypes = registries.m_175515_(Registries.f_268580_);
	}

	/** Host-only: a source of the given type. */
	public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
		return new DamageSource(damageTypes.m_246971_(key), direct, causing);
	}

	/** Host-only: a source of the given type with no entity. */
	public DamageSource source(ResourceKey<DamageType> key) {
		return source(key, null, null);
	}

	/** generic */
	public DamageSource m_269264_() {
		return source(DamageKinds.GENERIC);
	}

	/** playerAttack */
	public DamageSource m_269075_(Player player) {
		return source(DamageKinds.PLAYER_ATTACK, player, player);
	}

	/** mobAttack */
	public DamageSource m_269333_(LivingEntity mob) {
		return source(DamageKinds.MOB_ATTACK, mob, mob);
	}

	/** indirectMagic */
	public DamageSource m_269104_(Entity direct, Entity causing) {
		return source(DamageKinds.INDIRECT_MAGIC, direct, causing);
	}

	/** fireball */
	public DamageSource m_269453_(Fireball fireball, Entity owner) {
		return owner == null ? source(DamageKinds.UNATTRIBUTED_FIREBALL, fireball, fireball) : source(DamageKinds.FIREBALL, fireball, owner);
	}
}
