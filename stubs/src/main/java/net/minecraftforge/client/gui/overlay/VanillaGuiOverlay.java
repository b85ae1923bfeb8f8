package net.minecraftforge.client.gui.overlay;

import java.util.Locale;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/**
 * Stand-in for the game's API: VanillaGuiOverlay, the vanilla GUI overlays, in the game's order, each
 * saying in words what it draws for the player. Only the player's bars are here (the stand-in keeps no
 * hunger and no air: its food bar has no level and its air is always full).
 */
public enum VanillaGuiOverlay {
	PLAYER_HEALTH("player_health", player -> String.format(Locale.ROOT, "hearts for %.1f of %.1f health, %.1f absorption", player.m_21223_(), player.m_21233_(), player.m_6103_())),
	ARMOR_LEVEL("armor_level", player -> player.m_21230_() > 0 ? "armor " + player.m_21230_() : "nothing (no armor)"),
	FOOD_LEVEL("food_level", player -> "the food bar"),
	AIR_LEVEL("air_level", player -> "no bubbles (air is full)");

	private final NamedGuiOverlay type;
	private final Function<Player, String> draws;

	VanillaGuiOverlay(String id, Function<Player, String> draws) {
		this.type = new NamedGuiOverlay(new ResourceLocation("minecraft", id));
		this.draws = draws;
	}

	public ResourceLocation id() {
		return type.id();
	}

	public NamedGuiOverlay type() {
		return type;
	}

	/** Host-only: what the overlay draws for the player, in words. */
	public String draws(Player player) {
		return (player.m_7500_() || player.m_5833_()) ? "nothing (not in survival)" : draws.apply(player);
	}
}
