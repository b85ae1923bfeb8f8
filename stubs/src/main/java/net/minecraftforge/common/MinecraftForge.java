package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

/** Stand-in for the game's API: holds Forge's game event bus. */
public class MinecraftForge {
	public static final IEventBus EVENT_BUS = new standin.EventBus("forge");
}
