package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/** Stand-in for the game's API: a player as a client sees it. */
public abstract class AbstractClientPlayer extends Player {
	private boolean creative;
	private boolean spectator;

	protected AbstractClientPlayer(ClientLevel level, String name) {
		super(level, name);
	}

	@Override
	public boolean m_7500_() {
		return creative;
	}

	@Override
	public boolean m_5833_() {
		return spectator;
	}

	/** Host-only: the game mode the server told this client. */
	public void setGameMode(boolean creative, boolean spectator) {
		this.creative = creative;
		this.spectator = spectator;
	}

	/** getSkinTextureLocation: the default skin, as the stand-in loads no skins */
	public ResourceLocation m_108560_() {
		return new ResourceLocation("textures/entity/player/wide/steve.png");
	}

	@Override
	public void m_5661_(Component message, boolean actionBar) {
	}
}
