/*
 * Tells the client which body layer each of six titan model classes uses. The single handler pairs
 * each model's LAYER_LOCATION with its createBodyLayer factory when Forge fires the
 * layer-definition event on the mod bus.
 */
package net.mcreator.titansmod.init;

import net.mcreator.titansmod.client.model.ModelEndermanTitan;
import net.mcreator.titansmod.client.model.ModelSkeletonTitan;
import net.mcreator.titansmod.client.model.ModelTitanRavager;
import net.mcreator.titansmod.client.model.Modelblaze;
import net.mcreator.titansmod.client.model.Modeliron_golemTitan;
import net.mcreator.titansmod.client.model.Modelzombie;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribing only on the client dist keeps dedicated servers from loading these model classes.
 * The bus is MOD because layer definitions are a mod-bus event, and the handler must stay static
 * for this annotation to register it.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TitansmodModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// Factories are passed as method references, so each body layer is built when Forge asks
		// for it, not during this call.
		event.registerLayerDefinition(Modelblaze.LAYER_LOCATION, Modelblaze::createBodyLayer);
		event.registerLayerDefinition(Modeliron_golemTitan.LAYER_LOCATION, Modeliron_golemTitan::createBodyLayer);
		event.registerLayerDefinition(ModelTitanRavager.LAYER_LOCATION, ModelTitanRavager::createBodyLayer);
		event.registerLayerDefinition(Modelzombie.LAYER_LOCATION, Modelzombie::createBodyLayer);
		event.registerLayerDefinition(ModelEndermanTitan.LAYER_LOCATION, ModelEndermanTitan::createBodyLayer);
		event.registerLayerDefinition(ModelSkeletonTitan.LAYER_LOCATION, ModelSkeletonTitan::createBodyLayer);
	}
}
