package net.mcreator.titansmod.item;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * Spawn egg of TitansmodModEntities.ZOMBIE_TITAN, coloured like the vanilla mob's egg.
 */
public class TitanZombieSpawnEggItem extends ForgeSpawnEggItem {
	public TitanZombieSpawnEggItem() {
		super(TitansmodModEntities.ZOMBIE_TITAN, 0x00AFAF, 0x799C65, new Item.Properties());
	}
}
