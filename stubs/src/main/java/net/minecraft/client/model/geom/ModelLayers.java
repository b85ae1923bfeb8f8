package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's API: ModelLayers. */
public class ModelLayers {
	public static final ModelLayerLocation f_171136_ = new ModelLayerLocation(new ResourceLocation("minecraft", "f_171136_"), "main");
	public static final ModelLayerLocation f_171139_ = new ModelLayerLocation(new ResourceLocation("minecraft", "f_171139_"), "main");
	public static final ModelLayerLocation f_171150_ = new ModelLayerLocation(new ResourceLocation("minecraft", "f_171150_"), "main");
	public static final ModelLayerLocation f_171192_ = new ModelLayerLocation(new ResourceLocation("minecraft", "f_171192_"), "main");
	public static final ModelLayerLocation f_171213_ = new ModelLayerLocation(new ResourceLocation("minecraft", "f_171213_"), "main");
	public static final ModelLayerLocation f_171223_ = new ModelLayerLocation(new ResourceLocation("minecraft", "f_171223_"), "main");
	public static final ModelLayerLocation f_171235_ = new ModelLayerLocation(new ResourceLocation("minecraft", "f_171235_"), "main");
	public static final ModelLayerLocation f_171236_ = new ModelLayerLocation(new ResourceLocation("minecraft", "f_171236_"), "main");
	public static final ModelLayerLocation f_171241_ = new ModelLayerLocation(new ResourceLocation("minecraft", "f_171241_"), "main");
	public static final ModelLayerLocation f_171242_ = new ModelLayerLocation(new ResourceLocation("minecraft", "f_171242_"), "main");
	public static final ModelLayerLocation f_171245_ = new ModelLayerLocation(new ResourceLocation("minecraft", "f_171245_"), "main");
	public static final ModelLayerLocation f_171285_ = new ModelLayerLocation(new ResourceLocation("minecraft", "f_171285_"), "main");
}
