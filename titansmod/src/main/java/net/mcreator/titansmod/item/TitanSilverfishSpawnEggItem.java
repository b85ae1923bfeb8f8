package net.mcreator.titansmod.item;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * Spawn egg of TitansmodModEntities.SILVERFISH_TITAN, coloured like the vanilla mob's egg.
 */
public class TitanSilverfishSpawnEggItem extends ForgeSpawnEggItem {
	public TitanSilverfishSpawnEggItem() {
		super(TitansmodModEntities.SILVERFISH_TITAN, 0x6E6E6E, 0x303030, new Item.Properties());
	}
}
