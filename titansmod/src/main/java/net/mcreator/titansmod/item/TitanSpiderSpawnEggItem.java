package net.mcreator.titansmod.item;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * Spawn egg of TitansmodModEntities.SPIDER_TITAN, coloured like the vanilla mob's egg.
 */
public class TitanSpiderSpawnEggItem extends ForgeSpawnEggItem {
	public TitanSpiderSpawnEggItem() {
		super(TitansmodModEntities.SPIDER_TITAN, 0x342D27, 0xA80E0E, new Item.Properties());
	}
}
