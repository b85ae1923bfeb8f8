package net.mcreator.titansmod.item;

import net.mcreator.titansmod.init.TitansmodModSounds;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.RecordItem;

/**
 * Music disc that plays TitansmodModSounds.TITANSHOLD in a jukebox.
 */
public class TitansHoldItem extends RecordItem {
	public TitansHoldItem() {
		super(0, TitansmodModSounds.TITANSHOLD, new Item.Properties().m_41487_(1), 100);
	}
}
