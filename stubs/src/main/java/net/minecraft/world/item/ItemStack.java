package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeHooks;

/** Stand-in for the game's API: a stack of an item, with its count, tag, damage, name and enchantments. */
public final class ItemStack {
	/** EMPTY */
	public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);
	private final Item item;
	private int count;
	/**
	 * Damage, the custom name and enchantments are fields here, while the game keeps them in the
	 * tag, so m_41783_ shows none of them.
	 */
	private int damage;
	private CompoundTag tag;
	private Component hoverName;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.m_5456_();
		this.count = count;
	}

	/** isEmpty */
	public boolean m_41619_() {
		return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
	}

	/** getItem */
	public Item m_41720_() {
		return this.m_41619_() ? Items.f_41852_ : item;
	}

	/** getCount */
	public int m_41613_() {
		return this.m_41619_() ? 0 : count;
	}

	/** setCount */
	public void m_41764_(int count) {
		this.count = count;
	}

	/** grow */
	public void m_41769_(int amount) {
		this.count += amount;
	}

	/** shrink */
	public void m_41774_(int amount) {
		this.count -= amount;
	}

	/** getMaxStackSize */
	public int m_41741_() {
		return this.m_41720_().m_41459_();
	}

	/** split */
	public ItemStack m_41620_(int amount) {
		int taken = Math.min(amount, this.count);
		ItemStack split = this.m_41777_();
		split.m_41764_(taken);
		this.m_41774_(taken);
		return split;
	}

	/** copy */
	public ItemStack m_41777_() {
		if (this.m_41619_())
			return f_41583_;
		ItemStack copy = new ItemStack(item, count);
		copy.damage = damage;
		copy.tag = tag == null ? null : tag.m_6426_();
		copy.hoverName = hoverName;
		copy.enchantments.putAll(enchantments);
		return copy;
	}

	/** getTag */
	public CompoundTag m_41783_() {
		return tag;
	}

	/** getOrCreateTag */
	public CompoundTag m_41784_() {
		if (tag == null)
			tag = new CompoundTag();
		return tag;
	}

	/** hurtAndBreak: wears the stack down, unbreaking may spare it, and it breaks at its durability. */
	public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
		// An Unbreakable tag does not stop wear here, unlike the game, which skips stacks that
		// carry it.
		if (entity.m_9236_().f_46443_ || item.m_41462_() <= 0 || entity instanceof Player player && player.m_150110_().f_35937_)
			return;
		int unbreaking = this.getEnchantmentLevel(Enchantments.f_44986_);
		// Each point is taken with chance 1/(unbreaking+1), so unbreaking 3 wears one point in
		// four. The game also wears armour on 60% of points regardless of unbreaking; this stub
		// uses the same odds for every item.
		for (int i = 0; i < amount; i++)
			if (unbreaking <= 0 || entity.m_217043_().m_188503_(unbreaking + 1) == 0)
				damage++;
		if (damage >= item.m_41462_()) {
			onBroken.accept(entity);
			// No broken-item statistic is awarded to a player here, unlike the game.
			this.m_41774_(1);
			this.damage = 0;
		}
	}

	/** enchant */
	public void m_41663_(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	/** Forge: the level of an enchantment on this stack. */
	public int getEnchantmentLevel(Enchantment enchantment) {
		return enchantments.getOrDefault(enchantment, 0);
	}

	/** setHoverName */
	public ItemStack m_41714_(Component name) {
		this.hoverName = name;
		return this;
	}

	/** getHoverName */
	public Component m_41786_() {
		return hoverName != null ? hoverName : Component.m_237115_(this.m_41720_().m_5524_());
	}

	/** hasCustomHoverName */
	public boolean m_41788_() {
		return hoverName != null;
	}

	/** use */
	public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
		return this.m_41720_().m_7203_(level, player, hand);
	}

	/** hurtEnemy */
	public void m_41640_(LivingEntity target, Player attacker) {
		this.m_41720_().m_7579_(this, target, attacker);
	}

	/** Forge: the stack's attribute modifiers in the slot, through ItemAttributeModifierEvent. */
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) {
		return ForgeHooks.getAttributeModifiers(this, slot, this.m_41720_().getAttributeModifiers(slot, this));
	}

	/** matches: same item, count and tag */
	public static boolean m_41728_(ItemStack a, ItemStack b) {
		if (a.m_41619_() && b.m_41619_())
			return true;
		return !a.m_41619_() && !b.m_41619_() && a.count == b.count && m_150942_(a, b);
	}

	/** isSameItemSameTags */
	public static boolean m_150942_(ItemStack a, ItemStack b) {
		return a.m_41720_() == b.m_41720_() && Objects.equals(String.valueOf(a.tag), String.valueOf(b.tag)) && a.damage == b.damage
				&& Objects.equals(a.hoverName == null ? null : a.hoverName.getString(), b.hoverName == null ? null : b.hoverName.getString())
				&& a.enchantments.equals(b.enchantments);
	}

	@Override
	public String toString() {
		return this.m_41613_() + " " + this.m_41720_() + (hoverName != null ? " \"" + hoverName.getString() + "\"" : "") + (enchantments.isEmpty() ? "" : " " + enchantments)
				+ (tag != null ? " " + tag : "");
	}
}
