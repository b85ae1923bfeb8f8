package net.minecraft.world.item;

import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Stand-in for the game's API: an armour piece: worn in its slot it adds its material's defense, toughness and knockback resistance. */
public class ArmorItem extends Item {
	private static final UUID[] ARMOR_MODIFIER_UUID_PER_TYPE = {UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"), UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"),
			UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"), UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150")};
	private final Type type;
	private final Multimap<Attribute, AttributeModifier> defaultModifiers;

	public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
		// The game keeps a durability already given in the properties; this always replaces it.
		super(properties.m_41503_(material.m_266425_(type)));
		this.type = type;
		UUID uuid = ARMOR_MODIFIER_UUID_PER_TYPE[type.ordinal()];
		// The game leaves out knockback resistance when it is zero; this adds it anyway.
		this.defaultModifiers = ImmutableMultimap.of(Attributes.f_22284_, new AttributeModifier(uuid, "Armor modifier", material.m_7366_(type), AttributeModifier.Operation.ADDITION),
				Attributes.f_22285_, new AttributeModifier(uuid, "Armor toughness", material.m_6651_(), AttributeModifier.Operation.ADDITION), Attributes.f_22278_,
				new AttributeModifier(uuid, "Armor knockback resistance", material.m_6649_(), AttributeModifier.Operation.ADDITION));
	}

	/** use: puts the piece on in its slot; what was worn there goes to the hand. */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack worn = player.m_6844_(type.slot);
		// The game refuses the swap when the worn piece has curse of binding; this stub does not
		// check.
		player.m_8061_(type.slot, player.m_21120_(hand));
		return InteractionResultHolder.m_19092_(worn, level.f_46443_);
	}

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
		return slot == type.slot ? defaultModifiers : super.m_7167_(slot);
	}

	/** The armour slot a piece is worn in. */
	public enum Type {
		HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

		private final EquipmentSlot slot;

		Type(EquipmentSlot slot) {
			this.slot = slot;
		}
	}
}
