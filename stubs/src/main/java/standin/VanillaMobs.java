/*
 * Maps each listed vanilla living type, through DefaultAttributes.put, to an attribute set built
 * from a static builder of a mob class.
 */
package standin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

/** Host-only: the attributes of the vanilla living types, as the game's DefaultAttributes has them. */
final class VanillaMobs {
	private VanillaMobs() {
	}

	static void bootstrap() {
		DefaultAttributes.put(EntityType.f_20532_, Player.m_36340_().m_22265_());
		DefaultAttributes.put(EntityType.f_20501_, Zombie.createAttributes().m_22265_());
		DefaultAttributes.put(EntityType.f_20562_, Zombie.createAttributes().m_22265_());
		DefaultAttributes.put(EntityType.f_20524_, Skeleton.createAttributes().m_22265_());
		DefaultAttributes.put(EntityType.f_20479_, Spider.createAttributes().m_22265_());
		DefaultAttributes.put(EntityType.f_20523_, Silverfish.createAttributes().m_22265_());
		DefaultAttributes.put(EntityType.f_20526_, Monster.m_33035_().m_22265_());
		DefaultAttributes.put(EntityType.f_20558_, Creeper.createAttributes().m_22265_());
		DefaultAttributes.put(EntityType.f_20495_, Witch.createAttributes().m_22265_());
		DefaultAttributes.put(EntityType.f_20453_, Ghast.createAttributes().m_22265_());
		DefaultAttributes.put(EntityType.f_20460_, IronGolem.createAttributes().m_22265_());
		DefaultAttributes.put(EntityType.VILLAGER, Monster.m_21552_().m_22265_());
	}
}
