package net.mcreator.titansmod.item;

import net.mcreator.titansmod.init.TitansmodModSounds;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Single-stack item that plays TitansmodModSounds.RADARSOUND at the player on use. The server
 * plays it, so players nearby hear it too.
 */
public class TitanRadarItem extends Item {
	public TitanRadarItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		if (!world.m_5776_())
			world.m_5594_(null, entity.m_20183_(), TitansmodModSounds.RADARSOUND.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
		return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
	}
}
