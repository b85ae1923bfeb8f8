package net.mcreator.titansmod.item;

import net.mcreator.titansmod.init.TitansmodModSounds;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.RecordItem;

/**
 * Music disc that plays TitansmodModSounds.TITANSBREATH in a jukebox.
 */
public class TitansBreathItem extends RecordItem {
	public TitansBreathItem() {
		super(0, TitansmodModSounds.TITANSBREATH, new Item.Properties().m_41487_(1), 100);
	}
}
