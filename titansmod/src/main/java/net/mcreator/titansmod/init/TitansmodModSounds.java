/*
 * Registers six custom sound events in a Forge deferred register under the titansmod namespace,
 * each exposed as a RegistryObject handle. No event is created until Forge fires sound-event
 * registration for REGISTRY.
 */
package net.mcreator.titansmod.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TitansmodModSounds {
	/**
	 * This must stay above the sound fields, since each of them calls register on it during static
	 * initialization.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "titansmod");
	/**
	 * The ResourceLocation repeats the namespace and the registry name, so both strings must be
	 * changed together. m_262824_ builds the event only when the supplier runs.
	 */
	public static final RegistryObject<SoundEvent> TITANSBREATH = REGISTRY.register("titansbreath",
			() -> SoundEvent.m_262824_(new ResourceLocation("titansmod", "titansbreath")));
	public static final RegistryObject<SoundEvent> TITANSSHADOW = REGISTRY.register("titansshadow",
			() -> SoundEvent.m_262824_(new ResourceLocation("titansmod", "titansshadow")));
	public static final RegistryObject<SoundEvent> TITANSHOLD = REGISTRY.register("titanshold",
			() -> SoundEvent.m_262824_(new ResourceLocation("titansmod", "titanshold")));
	public static final RegistryObject<SoundEvent> TITANSTEPS = REGISTRY.register("titansteps",
			() -> SoundEvent.m_262824_(new ResourceLocation("titansmod", "titansteps")));
	public static final RegistryObject<SoundEvent> RADARSOUND = REGISTRY.register("radarsound",
			() -> SoundEvent.m_262824_(new ResourceLocation("titansmod", "radarsound")));
	/**
	 * The same pattern as the other sounds. The id has no underscore, unlike the titans_claw item
	 * id.
	 */
	public static final RegistryObject<SoundEvent> TITANSCLAW = REGISTRY.register("titansclaw",
			() -> SoundEvent.m_262824_(new ResourceLocation("titansmod", "titansclaw")));
}
