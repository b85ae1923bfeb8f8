/*
 * Morph item for the zombie titan: on use it reads the stack from the given hand, hands the player
 * to ZombieTitanMorphRightclickedProcedure when m_5776_ is false, and returns that same stack.
 */
package net.mcreator.titansmod.item;

import net.mcreator.titansmod.procedures.ZombieTitanMorphRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * Single-stack epic item. Using it runs ZombieTitanMorphRightclickedProcedure for the player, but
 * only when m_5776_ is false.
 */
public class ZombieTitanMorphItem extends Item {
	public ZombieTitanMorphItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// The procedure runs at most once per use, on the side where m_5776_ is false, and the
		// stack is returned either way.
		if (!world.m_5776_())
			ZombieTitanMorphRightclickedProcedure.execute(entity);
		return InteractionResultHolder.m_19092_(itemstack, world.m_5776_());
	}
}
