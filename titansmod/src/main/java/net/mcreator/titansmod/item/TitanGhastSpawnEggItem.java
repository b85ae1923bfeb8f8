package net.mcreator.titansmod.item;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * Spawn egg of TitansmodModEntities.GHAST_TITAN, coloured like the vanilla mob's egg.
 */
public class TitanGhastSpawnEggItem extends ForgeSpawnEggItem {
	public TitanGhastSpawnEggItem() {
		super(TitansmodModEntities.GHAST_TITAN, 0xF9F9F9, 0xBCBCBC, new Item.Properties());
	}
}
