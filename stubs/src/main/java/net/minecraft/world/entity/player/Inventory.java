package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/** Stand-in for the game's API: a player's 36 slots, 4 armour slots and offhand; slot 0 to 8 is the hotbar. */
public class Inventory {
	/** items */
	public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
	/** armor */
	public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
	/** offhand */
	public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
	/** player */
	public final Player f_35978_;
	/** selected */
	public int f_35977_;

	public Inventory(Player player) {
		this.f_35978_ = player;
	}

	/** getSelected */
	public ItemStack m_36056_() {
		return f_35974_.get(f_35977_);
	}

	/** getContainerSize */
	public int m_6643_() {
		return f_35974_.size() + f_35975_.size() + f_35976_.size();
	}

	/** getItem: items, then armour, then offhand. */
	public ItemStack m_8020_(int slot) {
		if (slot < f_35974_.size())
			return f_35974_.get(slot);
		slot -= f_35974_.size();
		if (slot < f_35975_.size())
			return f_35975_.get(slot);
		return f_35976_.get(slot - f_35975_.size());
	}

	/** setItem */
	public void m_6836_(int slot, ItemStack stack) {
		if (slot < f_35974_.size()) {
			f_35974_.set(slot, stack);
			return;
		}
		slot -= f_35974_.size();
		if (slot < f_35975_.size())
			f_35975_.set(slot, stack);
		else
			f_35976_.set(slot - f_35975_.size(), stack);
	}

	/** removeItem: takes up to count from the slot. */
	public ItemStack m_7407_(int slot, int count) {
		ItemStack stack = m_8020_(slot);
		if (stack.m_41619_() || count <= 0)
			return ItemStack.f_41583_;
		ItemStack taken = stack.m_41620_(count);
		if (stack.m_41619_())
			m_6836_(slot, ItemStack.f_41583_);
		return taken;
	}

	/** add: fills matching stacks, then the first empty slots; false when some is left over. */
	public boolean m_36054_(ItemStack stack) {
		if (stack.m_41619_())
			return false;
		for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
			ItemStack slot = f_35974_.get(i);
			if (!slot.m_41619_() && ItemStack.m_150942_(slot, stack)) {
				int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
				slot.m_41769_(moved);
				stack.m_41774_(moved);
			}
		}
		for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
			if (f_35974_.get(i).m_41619_()) {
				f_35974_.set(i, stack.m_41777_());
				stack.m_41764_(0);
			}
		}
		return stack.m_41619_();
	}

	/** contains: an equal item anywhere in the inventory. */
	public boolean m_36063_(ItemStack stack) {
		for (int i = 0; i < m_6643_(); i++)
			if (!m_8020_(i).m_41619_() && ItemStack.m_150942_(m_8020_(i), stack))
				return true;
		return false;
	}
}
