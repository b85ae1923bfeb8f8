package net.minecraft.client.renderer;

/** Stand-in for the game's API: GameRenderer. */
public class GameRenderer {

	/** getPositionTexShader (used as method reference GameRenderer::m_172817_) [methodref x3] */
	public static ShaderInstance m_172817_() {
		return null;
	}
}
