package net.mcreator.titansmod.item;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * Spawn egg of TitansmodModEntities.ENDERMAN_TITAN, coloured like the vanilla mob's egg.
 */
public class TitanEndermanSpawnEggItem extends ForgeSpawnEggItem {
	public TitanEndermanSpawnEggItem() {
		super(TitansmodModEntities.ENDERMAN_TITAN, 0x161616, 0x000000, new Item.Properties());
	}
}
