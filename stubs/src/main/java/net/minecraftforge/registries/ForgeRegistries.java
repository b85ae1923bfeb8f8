package net.minecraftforge.registries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import standin.GameRegistries;

/** Stand-in for the game's API: Forge's registries. */
public class ForgeRegistries {
	public static final IForgeRegistry<Block> BLOCKS = GameRegistries.registry("block");
	public static final IForgeRegistry<Item> ITEMS = GameRegistries.registry("item");
	public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = GameRegistries.registry("entity_type");
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = GameRegistries.registry("sound_event");
	public static final IForgeRegistry<Attribute> ATTRIBUTES = GameRegistries.registry("attribute");
}
