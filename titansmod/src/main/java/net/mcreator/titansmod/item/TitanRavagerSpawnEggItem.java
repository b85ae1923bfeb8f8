package net.mcreator.titansmod.item;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * Spawn egg of TitansmodModEntities.RAVAGER_TITAN, coloured like the vanilla mob's egg.
 */
public class TitanRavagerSpawnEggItem extends ForgeSpawnEggItem {
	public TitanRavagerSpawnEggItem() {
		super(TitansmodModEntities.RAVAGER_TITAN, 0x757470, 0x5B5049, new Item.Properties());
	}
}
