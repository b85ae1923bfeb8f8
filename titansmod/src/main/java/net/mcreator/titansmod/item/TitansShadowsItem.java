package net.mcreator.titansmod.item;

import net.mcreator.titansmod.init.TitansmodModSounds;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.RecordItem;

/**
 * Music disc that plays TitansmodModSounds.TITANSSHADOW in a jukebox.
 */
public class TitansShadowsItem extends RecordItem {
	public TitansShadowsItem() {
		super(0, TitansmodModSounds.TITANSSHADOW, new Item.Properties().m_41487_(1), 100);
	}
}
