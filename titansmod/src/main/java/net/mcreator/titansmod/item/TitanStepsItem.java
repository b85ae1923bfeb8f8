package net.mcreator.titansmod.item;

import net.mcreator.titansmod.init.TitansmodModSounds;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.RecordItem;

/**
 * Music disc that plays TitansmodModSounds.TITANSTEPS in a jukebox.
 */
public class TitanStepsItem extends RecordItem {
	public TitanStepsItem() {
		super(0, TitansmodModSounds.TITANSTEPS, new Item.Properties().m_41487_(1), 100);
	}
}
