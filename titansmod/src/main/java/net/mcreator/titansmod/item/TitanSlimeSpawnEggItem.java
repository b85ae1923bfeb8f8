package net.mcreator.titansmod.item;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * Spawn egg of TitansmodModEntities.SLIME_TITAN, coloured like the vanilla mob's egg.
 */
public class TitanSlimeSpawnEggItem extends ForgeSpawnEggItem {
	public TitanSlimeSpawnEggItem() {
		super(TitansmodModEntities.SLIME_TITAN, 0x51A03E, 0x7EBF6E, new Item.Properties());
	}
}
