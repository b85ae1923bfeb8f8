package net.mcreator.titansmod.item;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * Spawn egg of TitansmodModEntities.IRON_GOLEM_TITAN, coloured like the vanilla mob's egg.
 */
public class TitanIronGolemSpawnEggItem extends ForgeSpawnEggItem {
	public TitanIronGolemSpawnEggItem() {
		super(TitansmodModEntities.IRON_GOLEM_TITAN, 0xDBCDC1, 0x74A332, new Item.Properties());
	}
}
