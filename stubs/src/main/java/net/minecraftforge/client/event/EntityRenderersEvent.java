package net.minecraftforge.client.event;

import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for the game's API: EntityRenderersEvent. */
public abstract class EntityRenderersEvent extends Event {

	public static class RegisterLayerDefinitions extends EntityRenderersEvent {
	
	/** [outside] */
		public void registerLayerDefinition(ModelLayerLocation p0, Supplier<LayerDefinition> p1) {
	}
	}

	public static class RegisterRenderers extends EntityRenderersEvent {
	
	/** [outside] */
		public <T extends net.minecraft.world.entity.Entity> void registerEntityRenderer(EntityType<? extends T> p0, EntityRendererProvider<T> p1) {
	}
	}
}
