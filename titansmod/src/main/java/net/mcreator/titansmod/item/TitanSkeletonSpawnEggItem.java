package net.mcreator.titansmod.item;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * Spawn egg of TitansmodModEntities.SKELETON_TITAN, coloured like the vanilla mob's egg.
 */
public class TitanSkeletonSpawnEggItem extends ForgeSpawnEggItem {
	public TitanSkeletonSpawnEggItem() {
		super(TitansmodModEntities.SKELETON_TITAN, 0xC1C1C1, 0x494949, new Item.Properties());
	}
}
