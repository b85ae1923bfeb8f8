package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for the game's API: InputEvent. */
public abstract class InputEvent extends Event {

	public static class InteractionKeyMappingTriggered extends InputEvent {
	
	/** [outside] */
		public boolean isPickBlock() {
		return false;
	}
	
	/** [outside] */
		public void setSwingHand(boolean p0) {
	}
	}

	public static class Key extends InputEvent {
	
	/** [outside] */
		public int getAction() {
		return 0;
	}
	
	/** [outside] */
		public int getKey() {
		return 0;
	}
	}

	public static abstract class MouseButton extends InputEvent {
	
	/** [outside] */
		public int getAction() {
		return 0;
	}
	
	/** [outside] */
		public int getButton() {
		return 0;
	}
		public static class Pre extends InputEvent.MouseButton {
		}
	}
}
