package net.mcreator.titansmod.item;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * Spawn egg of TitansmodModEntities.WITCH_TITAN, coloured like the vanilla mob's egg.
 */
public class TitanWitchSpawnEggItem extends ForgeSpawnEggItem {
	public TitanWitchSpawnEggItem() {
		super(TitansmodModEntities.WITCH_TITAN, 0x340000, 0x51A03E, new Item.Properties());
	}
}
