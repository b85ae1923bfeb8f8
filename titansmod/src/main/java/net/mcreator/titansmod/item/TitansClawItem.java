package net.mcreator.titansmod.item;

import net.mcreator.titansmod.init.TitansmodModSounds;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.RecordItem;

/**
 * Music disc that plays TitansmodModSounds.TITANSCLAW in a jukebox.
 */
public class TitansClawItem extends RecordItem {
	public TitansClawItem() {
		super(0, TitansmodModSounds.TITANSCLAW, new Item.Properties().m_41487_(1), 100);
	}
}
