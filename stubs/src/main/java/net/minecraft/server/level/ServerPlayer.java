package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import standin.Host;

/** Stand-in for the game's API: a player on the server, joined through its connection to its client. */
public class ServerPlayer extends Player {
	/** connection */
	public ServerGamePacketListenerImpl f_8906_;
	/** server */
	public final MinecraftServer f_8924_;
	private boolean creative;
	/** The motion the player's client has: the client moves its player. */
	private Vec3 clientMotion = Vec3.f_82478_;

	public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
		super(level, name);
		this.f_8924_ = server;
	}

	/** Motion the server gave the player reaches its client only when marked (hurtMarked), as the game sends it; else the client's own goes on. */
	@Override
	public void m_8119_() {
		if (!this.f_19864_)
			this.m_20256_(this.clientMotion);
		this.f_19864_ = false;
		super.m_8119_();
		this.clientMotion = this.m_20184_();
	}

	@Override
	public boolean m_7500_() {
		return creative;
	}

	/** Host-only: the game mode, creative or survival. */
	public void setCreative(boolean creative) {
		this.creative = creative;
		this.m_150110_().f_35937_ = creative;
		this.m_150110_().f_35936_ = creative;
		this.m_150110_().f_35934_ = creative;
	}

	@Override
	public boolean m_5833_() {
		return false;
	}

	@Override
	public void m_5661_(Component message, boolean actionBar) {
		Host.out().println("[" + (actionBar ? "actionbar" : "chat") + " " + this.getScoreboardName() + "] " + message.getString());
	}

	/** onUpdateAbilities: sends the abilities to the client. */
	@Override
	public void m_6885_() {
		if (this.f_8906_ != null)
			this.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(this.m_150110_()));
	}

	@Override
	public boolean m_6673_(DamageSource source) {
		return super.m_6673_(source) || this.m_150110_().f_35934_ && !standin.DamageKinds.bypassesInvulnerability(source);
	}

	/** Forge: refreshes the player's name in the tab list; the stand-in has no tab list to show. */
	public void refreshTabListName() {
	}
}
