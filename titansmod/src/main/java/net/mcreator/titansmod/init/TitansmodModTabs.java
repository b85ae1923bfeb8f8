/*
 * Registers four creative-mode tabs under the "titansmod" namespace through one DeferredRegister.
 * Each tab is built lazily by a supplier that sets a translation-key title, an icon stack and a
 * fixed list of entries from TitansmodModItems and TitansmodModBlocks. The suppliers run only when
 * the register fires, so every .get() inside them needs those item and block registries to be
 * resolved by then. The tabs are chained with withTabsBefore: TITANS after TITANS_SPAWN_EGGS,
 * TITANS_MORPH after TITANS, and TITANS_SOUNDTRACK after TITANS_MORPH, which fixes their relative
 * order.
 */
package net.mcreator.titansmod.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class TitansmodModTabs {
	/**
	 * Entries are registered under the "titansmod" namespace, so each tab id below becomes
	 * titansmod:<name>.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "titansmod");
	/**
	 * The title comes from the key item_group.titansmod.titans_spawn_eggs. The icon is a ghast
	 * spawn egg built inside its own supplier, so that item is looked up only when the icon is
	 * first needed. Entries are accepted in the order written.
	 */
	public static final RegistryObject<CreativeModeTab> TITANS_SPAWN_EGGS = REGISTRY.register("titans_spawn_eggs",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.titansmod.titans_spawn_eggs")).m_257737_(() -> new ItemStack(TitansmodModItems.TITAN_GHAST_SPAWN_EGG.get())).m_257501_((parameters, tabData) -> {
				tabData.m_246326_(TitansmodModItems.TITAN_CREEPER_SPAWN_EGG.get());
				tabData.m_246326_(TitansmodModItems.TITAN_IRON_GOLEM_SPAWN_EGG.get());
				tabData.m_246326_(TitansmodModItems.TITAN_GHAST_SPAWN_EGG.get());
				tabData.m_246326_(TitansmodModItems.TITAN_SILVERFISH_SPAWN_EGG.get());
				tabData.m_246326_(TitansmodModItems.TITAN_WITCH_SPAWN_EGG.get());
				tabData.m_246326_(TitansmodModItems.TITAN_SPIDER_SPAWN_EGG.get());
				tabData.m_246326_(TitansmodModItems.TITAN_SLIME_SPAWN_EGG.get());
				tabData.m_246326_(TitansmodModItems.TITAN_SKELETON_SPAWN_EGG.get());
				tabData.m_246326_(TitansmodModItems.TITAN_ZOMBIE_SPAWN_EGG.get());
				tabData.m_246326_(TitansmodModItems.TITAN_ENDERMAN_SPAWN_EGG.get());
				tabData.m_246326_(TitansmodModItems.TITAN_DROWNED_SPAWN_EGG.get());
				tabData.m_246326_(TitansmodModItems.TITAN_BLAZE_SPAWN_EGG.get());
				tabData.m_246326_(TitansmodModItems.TITAN_RAVAGER_SPAWN_EGG.get());
			}).m_257652_());
	/**
	 * withTabsBefore uses TITANS_SPAWN_EGGS.getId(), which works only because that field is
	 * declared above. Static fields initialise top to bottom, so a field declared later would
	 * still be null here.
	 */
	public static final RegistryObject<CreativeModeTab> TITANS = REGISTRY.register("titans",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.titansmod.titans")).m_257737_(() -> new ItemStack(TitansmodModItems.ZORRATHIUM_SWORD.get())).m_257501_((parameters, tabData) -> {
						tabData.m_246326_(TitansmodModItems.TITAN_CREEPER_HAMMER.get());
						tabData.m_246326_(TitansmodModItems.HEART_POTION.get());
						tabData.m_246326_(TitansmodModItems.CALIBURN_2.get());
						// Block entries are passed through m_5456_() on the registered block,
						// unlike the item entries around them; ZORRATHIUM_BLOCK below is handled
						// the same way.
						tabData.m_246326_(TitansmodModBlocks.ZORRATHIUM_ORE.get().m_5456_());
						tabData.m_246326_(TitansmodModItems.ZORRATHIUM_INGOT.get());
						tabData.m_246326_(TitansmodModBlocks.ZORRATHIUM_BLOCK.get().m_5456_());
						tabData.m_246326_(TitansmodModItems.ZORRATHIUM_SWORD.get());
						tabData.m_246326_(TitansmodModItems.ZORRATHIUM_PICKAXE.get());
						tabData.m_246326_(TitansmodModItems.ZORRATHIUM_AXE.get());
						tabData.m_246326_(TitansmodModItems.ZORRATHIUM_SHOVEL.get());
						tabData.m_246326_(TitansmodModItems.ZORRATHIUM_HOE.get());
						tabData.m_246326_(TitansmodModItems.ZORRATHIUM_ARMOR_HELMET.get());
						tabData.m_246326_(TitansmodModItems.ZORRATHIUM_ARMOR_CHESTPLATE.get());
						tabData.m_246326_(TitansmodModItems.ZORRATHIUM_ARMOR_LEGGINGS.get());
						tabData.m_246326_(TitansmodModItems.ZORRATHIUM_ARMOR_BOOTS.get());
						tabData.m_246326_(TitansmodModItems.TITAN_RADAR.get());
						tabData.m_246326_(TitansmodModItems.CHITIN.get());
						tabData.m_246326_(TitansmodModItems.CHITIN_ARMOR_HELMET.get());
						tabData.m_246326_(TitansmodModItems.CHITIN_ARMOR_CHESTPLATE.get());
						tabData.m_246326_(TitansmodModItems.CHITIN_ARMOR_LEGGINGS.get());
						tabData.m_246326_(TitansmodModItems.CHITIN_ARMOR_BOOTS.get());
						tabData.m_246326_(TitansmodModItems.OMEGA_BOW.get());
						tabData.m_246326_(TitansmodModItems.SPIDEHAUS.get());
						tabData.m_246326_(TitansmodModItems.GHAST_TITAN_SWORD.get());
						tabData.m_246326_(TitansmodModItems.DROWNED_SHIELD.get());
						tabData.m_246326_(TitansmodModItems.BLAZERING.get());
					})
					.withTabsBefore(TITANS_SPAWN_EGGS.getId()).m_257652_());
	/**
	 * The icon reuses the witch spawn egg rather than a morph item. Ordering after TITANS relies
	 * on TITANS being initialised above.
	 */
	public static final RegistryObject<CreativeModeTab> TITANS_MORPH = REGISTRY.register("titans_morph",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.titansmod.titans_morph")).m_257737_(() -> new ItemStack(TitansmodModItems.TITAN_WITCH_SPAWN_EGG.get())).m_257501_((parameters, tabData) -> {
						tabData.m_246326_(TitansmodModItems.GHAST_TITAN_MORPH.get());
						tabData.m_246326_(TitansmodModItems.CREEPER_TITAN_MORPH.get());
						tabData.m_246326_(TitansmodModItems.IRON_GOLEM_TITAN_MORPH.get());
						tabData.m_246326_(TitansmodModItems.WITCH_TITAN_MORPH.get());
						tabData.m_246326_(TitansmodModItems.SLIME_TITAN_MORPH.get());
						tabData.m_246326_(TitansmodModItems.SILVERFISH_TITAN_MORPH.get());
						tabData.m_246326_(TitansmodModItems.SPIDER_TITAN_MORPH.get());
						tabData.m_246326_(TitansmodModItems.SKELETON_TITAN_MORPH.get());
						tabData.m_246326_(TitansmodModItems.ZOMBIE_TITAN_MORPH.get());
						tabData.m_246326_(TitansmodModItems.ENDERMAN_TITAN_MORPH.get());
						tabData.m_246326_(TitansmodModItems.DROWNED_TITAN_MORPH.get());
						tabData.m_246326_(TitansmodModItems.BLAZE_TITAN_MORPH.get());
					})
					.withTabsBefore(TITANS.getId()).m_257652_());
	/**
	 * The icon is the vanilla Items.f_42704_, not a mod item. This tab is last in the
	 * withTabsBefore chain.
	 */
	public static final RegistryObject<CreativeModeTab> TITANS_SOUNDTRACK = REGISTRY.register("titans_soundtrack",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.titansmod.titans_soundtrack")).m_257737_(() -> new ItemStack(Items.f_42704_)).m_257501_((parameters, tabData) -> {
				tabData.m_246326_(TitansmodModItems.TITANS_BREATH.get());
				tabData.m_246326_(TitansmodModItems.TITANS_SHADOWS.get());
				tabData.m_246326_(TitansmodModItems.TITANS_HOLD.get());
				tabData.m_246326_(TitansmodModItems.TITAN_STEPS.get());
				tabData.m_246326_(TitansmodModItems.TITANS_CLAW.get());
			}).withTabsBefore(TITANS_MORPH.getId()).m_257652_());
}
