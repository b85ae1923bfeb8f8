package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/**
 * Stand-in for the game's API: EntityRenderDispatcher, a client's renderers, made on first use from the
 * providers registered (as the game makes them on loading its resources). The stand-in has no vanilla
 * renderers but the player's.
 */
public class EntityRenderDispatcher {
	private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
	private final Minecraft minecraft;
	private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
	private Map<EntityType<?>, EntityRenderer<?>> renderers;
	private PlayerRenderer playerRenderer;

	public EntityRenderDispatcher(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	/** Host-only: the game's EntityRenderers.register, as Forge's RegisterRenderers calls it. */
	public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
		PROVIDERS.put(type, provider);
	}

	/** getRenderer, or null for a type that has none here */
	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
		if (renderers == null) {
			EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, minecraft.m_91291_(), minecraft.m_91289_(), itemInHandRenderer,
					minecraft.m_91098_(), minecraft.m_167973_(), minecraft.f_91062_);
			renderers = new HashMap<>();
			PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(context)));
			playerRenderer = new PlayerRenderer(context);
		}
		return (EntityRenderer<? super T>) (entity instanceof AbstractClientPlayer ? playerRenderer : renderers.get(entity.m_6095_()));
	}

	/** render: the entity's renderer draws it at x, y, z from the camera. */
	public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
		poseStack.m_85836_();
		poseStack.m_85837_(x, y, z);
		m_114382_(entity).m_7392_(entity, yaw, partialTick, poseStack, buffer, light);
		poseStack.m_85849_();
	}

	/** getItemInHandRenderer */
	public ItemInHandRenderer m_234586_() {
		return itemInHandRenderer;
	}
}
