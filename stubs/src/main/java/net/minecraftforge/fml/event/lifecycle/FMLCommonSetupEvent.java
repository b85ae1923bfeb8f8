package net.minecraftforge.fml.event.lifecycle;

/** Stand-in for the game's API: common setup, on the mod bus. */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
