/*
 * Lists only some of the vanilla layers, while the game's ModelLayers has one for each model it
 * draws.
 */
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's API: ModelLayers, the vanilla model layers. */
public class ModelLayers {
	/** DROWNED */
	public static final ModelLayerLocation f_171136_ = create("drowned", "main");
	/** DROWNED_OUTER_LAYER */
	public static final ModelLayerLocation f_171139_ = create("drowned", "outer");
	/** GHAST */
	public static final ModelLayerLocation f_171150_ = create("ghast", "main");
	/** IRON_GOLEM */
	public static final ModelLayerLocation f_171192_ = create("iron_golem", "main");
	/** WITCH */
	public static final ModelLayerLocation f_171213_ = create("witch", "main");
	/** ZOMBIE */
	public static final ModelLayerLocation f_171223_ = create("zombie", "main");
	/** SILVERFISH */
	public static final ModelLayerLocation f_171235_ = create("silverfish", "main");
	/** SKELETON */
	public static final ModelLayerLocation f_171236_ = create("skeleton", "main");
	/** SLIME */
	public static final ModelLayerLocation f_171241_ = create("slime", "main");
	/** SLIME_OUTER */
	public static final ModelLayerLocation f_171242_ = create("slime", "outer");
	/** SPIDER */
	public static final ModelLayerLocation f_171245_ = create("spider", "main");
	/** CREEPER */
	public static final ModelLayerLocation f_171285_ = create("creeper", "main");
	/** Host-only: PLAYER */
	public static final ModelLayerLocation PLAYER = create("player", "main");

	private static ModelLayerLocation create(String model, String layer) {
		return new ModelLayerLocation(new ResourceLocation("minecraft", model), layer);
	}
}
