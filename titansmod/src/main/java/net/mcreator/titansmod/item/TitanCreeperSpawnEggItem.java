package net.mcreator.titansmod.item;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * Spawn egg of TitansmodModEntities.CREEPER_TITAN, coloured like the vanilla mob's egg.
 */
public class TitanCreeperSpawnEggItem extends ForgeSpawnEggItem {
	public TitanCreeperSpawnEggItem() {
		super(TitansmodModEntities.CREEPER_TITAN, 0x0DA70B, 0x000000, new Item.Properties());
	}
}
