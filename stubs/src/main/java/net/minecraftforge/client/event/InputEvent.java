package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for the game's API: InputEvent, the client's key and mouse input, posted on the client as the game posts it. */
public abstract class InputEvent extends Event {

	/** A click of the attack (0), use (1) or pick block (2) mapping (for each hand in turn, for use); canceling stops the game's own handling. */
	@Cancelable
	public static class InteractionKeyMappingTriggered extends InputEvent {
		private final int button;
		private boolean handSwing = true;

		public InteractionKeyMappingTriggered(int button) {
			this.button = button;
		}

		public boolean isPickBlock() {
			return button == 2;
		}

		public void setSwingHand(boolean value) {
			this.handSwing = value;
		}

		public boolean shouldSwingHand() {
			return handSwing;
		}
	}

	/** A key's press (1), release (0) or repeat (2), with its GLFW key code. */
	public static class Key extends InputEvent {
		private final int key;
		private final int action;

		public Key(int key, int action) {
			this.key = key;
			this.action = action;
		}

		public int getAction() {
			return action;
		}

		public int getKey() {
			return key;
		}
	}

	/** A mouse button's press (1) or release (0): 0 left, 1 right, 2 middle. */
	public static abstract class MouseButton extends InputEvent {
		private final int button;
		private final int action;

		protected MouseButton(int button, int action) {
			this.button = button;
			this.action = action;
		}

		public int getAction() {
			return action;
		}

		public int getButton() {
			return button;
		}

		/** Before the game handles the button; canceling stops it. */
		@Cancelable
		public static class Pre extends InputEvent.MouseButton {
			public Pre(int button, int action) {
				super(button, action);
			}
		}
	}
}
