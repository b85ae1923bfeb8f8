package net.minecraft.core.particles;

import standin.Vanilla;

/** Stand-in for the game's API: the vanilla particle types the mod uses, known here by their field names. */
public class ParticleTypes {
	public static final ParticleType<BlockParticleOption> f_123794_ = Vanilla.particleType("f_123794_");
	public static final SimpleParticleType f_123744_ = Vanilla.particle("f_123744_");
	public static final SimpleParticleType f_123745_ = Vanilla.particle("f_123745_");
	public static final SimpleParticleType f_123746_ = Vanilla.particle("f_123746_");
	public static final SimpleParticleType f_123747_ = Vanilla.particle("f_123747_");
	public static final SimpleParticleType f_123750_ = Vanilla.particle("f_123750_");
	public static final SimpleParticleType f_123755_ = Vanilla.particle("f_123755_");
	public static final SimpleParticleType f_123756_ = Vanilla.particle("f_123756_");
	public static final SimpleParticleType f_123757_ = Vanilla.particle("f_123757_");
	public static final SimpleParticleType f_123759_ = Vanilla.particle("f_123759_");
	public static final SimpleParticleType f_123760_ = Vanilla.particle("f_123760_");
	public static final SimpleParticleType f_123762_ = Vanilla.particle("f_123762_");
	public static final SimpleParticleType f_123765_ = Vanilla.particle("f_123765_");
	public static final SimpleParticleType f_123766_ = Vanilla.particle("f_123766_");
	public static final SimpleParticleType f_123769_ = Vanilla.particle("f_123769_");
	public static final SimpleParticleType f_123771_ = Vanilla.particle("f_123771_");
	public static final SimpleParticleType f_123774_ = Vanilla.particle("f_123774_");
	public static final SimpleParticleType f_123789_ = Vanilla.particle("f_123789_");
	public static final SimpleParticleType f_123797_ = Vanilla.particle("f_123797_");
	public static final SimpleParticleType f_123799_ = Vanilla.particle("f_123799_");
	public static final SimpleParticleType f_123803_ = Vanilla.particle("f_123803_");
	public static final SimpleParticleType f_123808_ = Vanilla.particle("f_123808_");
	public static final SimpleParticleType f_123809_ = Vanilla.particle("f_123809_");
	public static final SimpleParticleType f_123810_ = Vanilla.particle("f_123810_");
	public static final SimpleParticleType f_123812_ = Vanilla.particle("f_123812_");
	public static final SimpleParticleType f_123813_ = Vanilla.particle("f_123813_");
	public static final SimpleParticleType f_175830_ = Vanilla.particle("f_175830_");
	public static final SimpleParticleType f_235898_ = Vanilla.particle("f_235898_");
	public static final SimpleParticleType f_235902_ = Vanilla.particle("f_235902_");
}
