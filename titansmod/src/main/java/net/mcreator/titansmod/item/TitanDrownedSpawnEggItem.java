package net.mcreator.titansmod.item;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * Spawn egg of TitansmodModEntities.DROWNED_TITAN, coloured like the vanilla mob's egg.
 */
public class TitanDrownedSpawnEggItem extends ForgeSpawnEggItem {
	public TitanDrownedSpawnEggItem() {
		super(TitansmodModEntities.DROWNED_TITAN, 0x8FF1D7, 0x799C65, new Item.Properties());
	}
}
