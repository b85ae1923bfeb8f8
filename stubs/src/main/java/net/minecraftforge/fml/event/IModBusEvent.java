package net.minecraftforge.fml.event;

/** Stand-in for the game's API: marks an event posted on the mod bus. */
public interface IModBusEvent {
}
