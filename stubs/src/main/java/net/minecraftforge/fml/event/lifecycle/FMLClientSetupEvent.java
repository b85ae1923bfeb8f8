package net.minecraftforge.fml.event.lifecycle;

/** Stand-in for the game's API: client setup, on the mod bus. */
public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
