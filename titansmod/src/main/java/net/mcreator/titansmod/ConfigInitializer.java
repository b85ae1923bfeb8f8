/*
 * Registers the mod's common config and rewrites the main-hand attribute modifiers of three items
 * from config values. The static block registers the config spec when the class loads. The nested
 * Forge-bus class then reads damage and reach from ConfigHandlerTitans each time an item's
 * modifiers are gathered. For the creeper hammer, Caliburn and the Zorrathium sword, it keeps only
 * the original f_22283_ modifiers, which the comments call speed, drops everything else and adds
 * its own. The setup and server-start handlers are empty.
 */
package net.mcreator.titansmod;

import java.util.UUID;

import net.mcreator.titansmod.config.ConfigHandlerTitans;
import net.mcreator.titansmod.init.TitansmodModItems;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "titansmod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ConfigInitializer {

    /**
     * These fixed UUIDs give each added modifier the same identity every time the event fires for
     * these items.
     */
    private static final UUID TITAN_HAMMER_ENTITY_REACH_UUID = UUID.fromString("7f5c9b2a-3d4e-4f1a-8c7e-9b2a3d4e5f6a");
    private static final UUID TITAN_HAMMER_BLOCK_REACH_UUID = UUID.fromString("8a6d0c3b-4e5f-5a2b-9d8e-0c1f3a4b5c6d");
    private static final UUID BASE_ATTACK_DAMAGE_UUID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    private static final UUID BASE_ATTACK_SPEED_UUID = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    static {
        // A failure is printed and swallowed, so class loading continues without the config
        // registered.
        try {
            // Registered as COMMON under the file name "titansmod-config.toml", so the same spec
            // is used on client and server.
            ModLoadingContext.get().registerConfig(
                    ModConfig.Type.COMMON,
                    ConfigHandlerTitans.TITAN_CONFIG_SPEC,
                    "titansmod-config.toml"
            );
        } catch (Exception e) {
            System.err.println("Failed to register Titans Mod config: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
    }

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void clientLoad(FMLClientSetupEvent event) {
    }

    /**
     * No bus is given, so this class listens on the Forge event bus, unlike the outer class on the
     * mod bus.
     */
    @Mod.EventBusSubscriber(modid = "titansmod")
    private static class ConfigInitializerForgeBusEvents {
        @SubscribeEvent
        public static void serverLoad(ServerStartingEvent event) {
        }

        @SubscribeEvent
        public static void onItemAttributeModifier(ItemAttributeModifierEvent event) {
            // Only the main-hand slot is changed; these items held in any other slot keep whatever
            // modifiers they already carry.
            if (event.getSlotType() != EquipmentSlot.MAINHAND) return;

            // The item is compared by identity against the registered items, and any other item
            // falls through every branch untouched.
            Item item = event.getItemStack().m_41720_();

            if (item == TitansmodModItems.TITAN_CREEPER_HAMMER.get()) {
                // Get values from config
                double damage = ConfigHandlerTitans.getTitanCreeperHammerDamage();
                // Config values are read on every event, so an edited value takes effect the next
                // time modifiers are gathered.
                double entityReach = ConfigHandlerTitans.getTitanCreeperHammerEntityReach();
                // All three values are added with ADDITION; a configured damage of 12 adds 12 to
                // the f_22281_ attribute on top of its base value.
                double blockReach = ConfigHandlerTitans.getTitanCreeperHammerBlockReach();

                // Get all existing attribute modifiers
                var allModifiers = event.getOriginalModifiers();

                // Get the speed modifiers
                var speedModifiers = allModifiers.get(Attributes.f_22283_);

                // Remove ALL attribute modifiers
                event.clearModifiers();

                // Add back the speed modifiers
                for (var modifier : speedModifiers) {
                    // The speed list was taken from getOriginalModifiers before clearModifiers
                    // ran, so it survives the clear. An item with no speed modifiers gives an
                    // empty collection and the loop adds nothing. The clear also drops modifiers
                    // that any earlier listener added for this stack.
                    event.addModifier(Attributes.f_22283_, modifier);
                }

                // Add the damage modifier using UUID
                event.addModifier(
                        Attributes.f_22281_,
                        new AttributeModifier(BASE_ATTACK_DAMAGE_UUID, "Weapon modifier",
                                damage, AttributeModifier.Operation.ADDITION)
                );

                // Add the entity reach modifier using UUID
                event.addModifier(
                        ForgeMod.ENTITY_REACH.get(),
                        new AttributeModifier(TITAN_HAMMER_ENTITY_REACH_UUID, "Weapon reach modifier",
                                entityReach, AttributeModifier.Operation.ADDITION)
                );

                // Add the block reach modifier using UUID
                event.addModifier(
                        ForgeMod.BLOCK_REACH.get(),
                        new AttributeModifier(TITAN_HAMMER_BLOCK_REACH_UUID, "Block reach modifier",
                                blockReach, AttributeModifier.Operation.ADDITION)
                );
            }
            else if (item == TitansmodModItems.CALIBURN.get()) {
                // Get value from config
                double damage = ConfigHandlerTitans.getCaliburnDamage();

                // Get all existing attribute modifiers
                var allModifiers = event.getOriginalModifiers();

                // Get the speed modifiers
                var speedModifiers = allModifiers.get(Attributes.f_22283_);

                // Remove ALL attribute modifiers
                event.clearModifiers();

                // Add back the speed modifiers
                for (var modifier : speedModifiers) {
                    // This follows the same order as the hammer: speed saved, everything cleared,
                    // speed restored, then only a damage modifier, so Caliburn gets no reach
                    // change.
                    event.addModifier(Attributes.f_22283_, modifier);
                }

                // Add the damage modifier using UUID
                event.addModifier(
                        Attributes.f_22281_,
                        new AttributeModifier(BASE_ATTACK_DAMAGE_UUID, "Weapon modifier",
                                damage, AttributeModifier.Operation.ADDITION)
                );
            }
            else if (item == TitansmodModItems.ZORRATHIUM_SWORD.get()) {
                // Get value from config
                double damage = ConfigHandlerTitans.getZorrathiumSwordDamage();

                // Get all existing attribute modifiers
                var allModifiers = event.getOriginalModifiers();

                // Get the speed modifiers
                var speedModifiers = allModifiers.get(Attributes.f_22283_);

                // Remove ALL attribute modifiers
                event.clearModifiers();

                // Add back the speed modifiers
                for (var modifier : speedModifiers) {
                    // Same steps as Caliburn, with the damage taken from getZorrathiumSwordDamage
                    // and no reach modifiers added.
                    event.addModifier(Attributes.f_22283_, modifier);
                }

                // Add the damage modifier using UUID
                event.addModifier(
                        Attributes.f_22281_,
                        new AttributeModifier(BASE_ATTACK_DAMAGE_UUID, "Weapon modifier",
                                damage, AttributeModifier.Operation.ADDITION)
                );
            }
        }
    }
}
