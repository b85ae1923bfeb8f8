package net.minecraft.client.renderer;

/** Stand-in for the game's API: ShaderInstance, known by its name only. */
public class ShaderInstance {
	private final String name;

	public ShaderInstance(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
