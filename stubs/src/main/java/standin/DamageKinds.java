package standin;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;

/** Host-only: the damage types the stand-in game itself deals, and the tags that decide armour, fire and invulnerability. */
public final class DamageKinds {
	public static final ResourceKey<DamageType> GENERIC = Vanilla.damageType("generic");
	public static final ResourceKey<DamageType> GENERIC_KILL = Vanilla.damageType("generic_kill");
	public static final ResourceKey<DamageType> PLAYER_ATTACK = Vanilla.damageType("player_attack");
	public static final ResourceKey<DamageType> MOB_ATTACK = Vanilla.damageType("mob_attack");
	public static final ResourceKey<DamageType> MAGIC = Vanilla.damageType("magic");
	public static final ResourceKey<DamageType> INDIRECT_MAGIC = Vanilla.damageType("indirect_magic");
	public static final ResourceKey<DamageType> WITHER = Vanilla.damageType("wither");
	public static final ResourceKey<DamageType> ON_FIRE = Vanilla.damageType("on_fire");
	public static final ResourceKey<DamageType> FALL = Vanilla.damageType("fall");
	public static final ResourceKey<DamageType> LIGHTNING_BOLT = Vanilla.damageType("lightning_bolt");
	public static final ResourceKey<DamageType> FIREBALL = Vanilla.damageType("fireball");
	public static final ResourceKey<DamageType> UNATTRIBUTED_FIREBALL = Vanilla.damageType("unattributed_fireball");
	public static final ResourceKey<DamageType> EXPLOSION = Vanilla.damageType("explosion");
	public static final ResourceKey<DamageType> PLAYER_EXPLOSION = Vanilla.damageType("player_explosion");
	public static final ResourceKey<DamageType> ARROW = Vanilla.damageType("arrow");
	public static final ResourceKey<DamageType> TRIDENT = Vanilla.damageType("trident");
	public static final ResourceKey<DamageType> THROWN = Vanilla.damageType("thrown");
	public static final ResourceKey<DamageType> MOB_PROJECTILE = Vanilla.damageType("mob_projectile");
	public static final ResourceKey<DamageType> WITHER_SKULL = Vanilla.damageType("wither_skull");
	public static final ResourceKey<DamageType> FALLING_BLOCK = Vanilla.damageType("falling_block");

	/**
	 * Membership is fixed in code, where the game reads its damage type tags from data. The game's
	 * bypasses_armor tag also holds types such as drown, starve and in_wall, which are in no set
	 * here.
	 */
	private static final Set<ResourceKey<DamageType>> BYPASSES_ARMOR = Set.of(GENERIC, GENERIC_KILL, MAGIC, INDIRECT_MAGIC, WITHER, ON_FIRE, FALL);
	private static final Set<ResourceKey<DamageType>> IS_FIRE = Set.of(ON_FIRE, FIREBALL, UNATTRIBUTED_FIREBALL);
	private static final Set<ResourceKey<DamageType>> IS_EXPLOSION = Set.of(EXPLOSION, PLAYER_EXPLOSION);

	private DamageKinds() {
	}

	private static boolean in(DamageSource source, Set<ResourceKey<DamageType>> tag) {
		for (ResourceKey<DamageType> key : tag)
			if (source.m_276093_(key))
				return true;
		return false;
	}

	public static boolean bypassesArmor(DamageSource source) {
		return in(source, BYPASSES_ARMOR);
	}

	/**
	 * Only generic_kill passes here; the game's bypasses_invulnerability tag also holds
	 * out_of_world.
	 */
	public static boolean bypassesInvulnerability(DamageSource source) {
		return source.m_276093_(GENERIC_KILL);
	}

	public static boolean isFire(DamageSource source) {
		return in(source, IS_FIRE);
	}

	public static boolean isExplosion(DamageSource source) {
		return in(source, IS_EXPLOSION);
	}
}
