package net.mcreator.titansmod.item;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * Spawn egg of TitansmodModEntities.BLAZE_TITAN, coloured like the vanilla mob's egg.
 */
public class TitanBlazeSpawnEggItem extends ForgeSpawnEggItem {
	public TitanBlazeSpawnEggItem() {
		super(TitansmodModEntities.BLAZE_TITAN, 0xF6B201, 0xFFF87E, new Item.Properties());
	}
}
