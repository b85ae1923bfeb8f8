/*
 * Binds a renderer class to each of the fourteen entity types declared in TitansmodModEntities.
 * The subscriber is limited to the client distribution, so a dedicated server skips this class and
 * its renderer imports. It listens on the mod bus, where the renderer registration event fires.
 * Each renderer is passed as a constructor reference, so the game creates the instances later from
 * the rendering context it supplies.
 */
package net.mcreator.titansmod.init;

import net.mcreator.titansmod.client.renderer.BlazeTitanRenderer;
import net.mcreator.titansmod.client.renderer.CreeperTitanRenderer;
import net.mcreator.titansmod.client.renderer.DrownedTitanRenderer;
import net.mcreator.titansmod.client.renderer.EndermanTitanRenderer;
import net.mcreator.titansmod.client.renderer.GhastTitanRenderer;
import net.mcreator.titansmod.client.renderer.IronGolemTitanRenderer;
import net.mcreator.titansmod.client.renderer.RavagerTitanRenderer;
import net.mcreator.titansmod.client.renderer.RavagerTitanVFXRenderer;
import net.mcreator.titansmod.client.renderer.SilverfishTitanRenderer;
import net.mcreator.titansmod.client.renderer.SkeletonTitanRenderer;
import net.mcreator.titansmod.client.renderer.SlimeTitanRenderer;
import net.mcreator.titansmod.client.renderer.SpiderTitanRenderer;
import net.mcreator.titansmod.client.renderer.WitchTitanRenderer;
import net.mcreator.titansmod.client.renderer.ZombieTitanRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dropping value = Dist.CLIENT would make a dedicated server load client-only renderer classes,
 * which can fail there.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TitansmodModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// get() works here because entity types are registered before this event fires. Each
		// handle needs exactly one entry; a type with no renderer registered cannot be drawn on
		// the client.
		event.registerEntityRenderer(TitansmodModEntities.CREEPER_TITAN.get(), CreeperTitanRenderer::new);
		event.registerEntityRenderer(TitansmodModEntities.IRON_GOLEM_TITAN.get(), IronGolemTitanRenderer::new);
		event.registerEntityRenderer(TitansmodModEntities.GHAST_TITAN.get(), GhastTitanRenderer::new);
		event.registerEntityRenderer(TitansmodModEntities.SPIDER_TITAN.get(), SpiderTitanRenderer::new);
		event.registerEntityRenderer(TitansmodModEntities.WITCH_TITAN.get(), WitchTitanRenderer::new);
		event.registerEntityRenderer(TitansmodModEntities.SILVERFISH_TITAN.get(), SilverfishTitanRenderer::new);
		event.registerEntityRenderer(TitansmodModEntities.ZOMBIE_TITAN.get(), ZombieTitanRenderer::new);
		event.registerEntityRenderer(TitansmodModEntities.SLIME_TITAN.get(), SlimeTitanRenderer::new);
		event.registerEntityRenderer(TitansmodModEntities.SKELETON_TITAN.get(), SkeletonTitanRenderer::new);
		event.registerEntityRenderer(TitansmodModEntities.ENDERMAN_TITAN.get(), EndermanTitanRenderer::new);
		event.registerEntityRenderer(TitansmodModEntities.DROWNED_TITAN.get(), DrownedTitanRenderer::new);
		event.registerEntityRenderer(TitansmodModEntities.BLAZE_TITAN.get(), BlazeTitanRenderer::new);
		event.registerEntityRenderer(TitansmodModEntities.RAVAGER_TITAN.get(), RavagerTitanRenderer::new);
		// Keep this list in step with the fields in TitansmodModEntities: each new entity type
		// needs its own line here.
		event.registerEntityRenderer(TitansmodModEntities.RAVAGER_TITAN_VFX.get(), RavagerTitanVFXRenderer::new);
	}
}
