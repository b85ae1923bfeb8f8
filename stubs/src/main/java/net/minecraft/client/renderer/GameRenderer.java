package net.minecraft.client.renderer;

/** Stand-in for the game's API: GameRenderer, for its shaders. */
public class GameRenderer {
	private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");

	/** getPositionTexShader */
	public static ShaderInstance m_172817_() {
		return POSITION_TEX;
	}
}
