package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import standin.MappedRegistry;

/** Stand-in for the game's API: Forge's own registered content: the player reach attributes. */
public class ForgeMod {
	public static final RegistryObject<Attribute> ENTITY_REACH = attribute("entity_reach", new RangedAttribute("forge.entity_reach", 3.0D, 0.0D, 1024.0D));
	public static final RegistryObject<Attribute> BLOCK_REACH = attribute("block_reach", new RangedAttribute("forge.block_reach", 4.5D, 0.0D, 1024.0D));

	/**
	 * Registers at once when the class loads, unlike Forge, which registers these through a
	 * DeferredRegister.
	 */
	private static RegistryObject<Attribute> attribute(String name, Attribute attribute) {
		ResourceLocation id = new ResourceLocation("forge", name);
		((MappedRegistry<Attribute>) ForgeRegistries.ATTRIBUTES).register(id, attribute);
		return RegistryObject.of(id, attribute);
	}
}
