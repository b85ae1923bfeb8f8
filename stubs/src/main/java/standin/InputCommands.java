package standin;

import java.io.PrintStream;
import java.util.List;
import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;

/**
 * Host-only: the console commands for a player's keyboard and mouse. The input events are posted on the
 * player's client as the game posts them; what the game then does with a click goes to the server as
 * its packets would.
 */
final class InputCommands {
	private static final List<String> BUTTONS = List.of("left", "right", "middle");
	private static final List<String> MAPPINGS = List.of("attack", "use", "pick block");
	private static final Consumer<LocalPlayer> NOTHING = local -> {
	};
	private final ServerCommands commands;

	InputCommands(ServerCommands commands) {
		this.commands = commands;
	}

	void register(Console console) {
		console.register("key", "key NAME CODE  (presses and releases the key with that GLFW key code on the player's client)", this::key);
		console.register("click", "click NAME left|right|middle  (a mouse click on the player's client: attack, use or pick block)", this::click);
		console.register("chat", "chat NAME TEXT  (the player's client opens its chat, types the text key by key, and closes it unsent)", this::chat);
	}

	private static boolean post(Event event) {
		return MinecraftForge.EVENT_BUS.post(event);
	}

	private static GameClient client(ServerPlayer player) {
		GameClient client = Host.get().client(player);
		if (client == null || client.minecraft().f_91074_ == null)
			throw new IllegalArgumentException(player.getScoreboardName() + " has no client");
		return client;
	}

	private void key(String[] args, PrintStream out) {
		ServerPlayer player = commands.player(args[0]);
		int key = Integer.parseInt(args[1]);
		out.println(player.getScoreboardName() + " presses key " + key + (key > 32 && key < 97 ? " (" + (char) key + ")" : ""));
		client(player).run(() -> {
			post(new InputEvent.Key(key, GLFW.GLFW_PRESS));
			post(new InputEvent.Key(key, GLFW.GLFW_RELEASE));
		});
	}

	/** While the chat screen is open the game still posts each key's event; a letter's or digit's GLFW code is its upper-case character. */
	private void chat(String[] args, PrintStream out) {
		ServerPlayer player = commands.player(args[0]);
		String text = String.join(" ", List.of(args).subList(1, args.length));
		GameClient client = client(player);
		out.println(player.getScoreboardName() + " types in chat: " + text);
		client.run(() -> {
			client.minecraft().f_91080_ = new Screen() {
			};
			for (char key : text.toUpperCase().toCharArray()) {
				post(new InputEvent.Key(key, GLFW.GLFW_PRESS));
				post(new InputEvent.Key(key, GLFW.GLFW_RELEASE));
			}
			client.minecraft().f_91080_ = null;
		});
	}

	/**
	 * MouseHandler.onPress, then the game's handling of the button's mapping: startAttack (an entity looked at is attacked on the
	 * server), startUseItem, or pickBlock (only when something is looked at; the creative pick is left out); then the release.
	 */
	private void click(String[] args, PrintStream out) {
		ServerPlayer player = commands.player(args[0]);
		int button = BUTTONS.indexOf(args[1]);
		if (button < 0)
			throw new IllegalArgumentException("no button " + args[1]);
		GameClient client = client(player);
		boolean[] canceled = new boolean[1];
		client.run(() -> {
			client.pick();
			canceled[0] = post(new InputEvent.MouseButton.Pre(button, GLFW.GLFW_PRESS));
		});
		HitResult hit = client.minecraft().f_91077_;
		out.println(player.getScoreboardName() + " clicks " + args[1] + " looking at " + (hit instanceof EntityHitResult e ? "entity " + e.m_82443_().m_19879_()
				: hit.m_6662_() == HitResult.Type.BLOCK ? "block " + ((BlockHitResult) hit).m_82425_() : "nothing"));
		if (canceled[0])
			out.println("The click was canceled");
		else if (button == 1)
			use(client, player, hit, out);
		else if (button == 0 && !triggered(client, 0, InteractionHand.MAIN_HAND, out, NOTHING) && hit instanceof EntityHitResult entity)
			commands.attack(new String[] { player.getScoreboardName(), String.valueOf(entity.m_82443_().m_19879_()) }, out);
		else if (button == 2 && hit.m_6662_() != HitResult.Type.MISS)
			triggered(client, 2, InteractionHand.MAIN_HAND, out, NOTHING);
		client.run(() -> post(new InputEvent.MouseButton.Pre(button, GLFW.GLFW_RELEASE)));
	}

	/** startUseItem: each hand in turn until one acts; the client's events, then the server's use for the main hand. */
	private void use(GameClient client, ServerPlayer player, HitResult hit, PrintStream out) {
		for (InteractionHand hand : InteractionHand.values()) {
			// The client's copy of the inventory holds what the server's does.
			boolean empty = player.m_21120_(hand).m_41619_();
			if (triggered(client, 1, hand, out, local -> {
				if (hit instanceof EntityHitResult entity)
					post(new PlayerInteractEvent.EntityInteract(local, hand, entity.m_82443_()));
				else if (hit instanceof BlockHitResult block && hit.m_6662_() == HitResult.Type.BLOCK)
					post(new PlayerInteractEvent.RightClickBlock(local, hand, block.m_82425_()));
				else if (empty)
					post(new PlayerInteractEvent.RightClickEmpty(local, hand));
			}))
				return;
			if (hand == InteractionHand.MAIN_HAND && (hit.m_6662_() != HitResult.Type.MISS || !empty) && commands.use(player, out).m_19077_())
				return;
		}
	}

	/** The mapping's InteractionKeyMappingTriggered on the client, then, unless canceled, the client's own part; true when canceled. */
	private static boolean triggered(GameClient client, int button, InteractionHand hand, PrintStream out, Consumer<LocalPlayer> clientPart) {
		boolean[] canceled = new boolean[1];
		client.run(() -> {
			LocalPlayer local = client.minecraft().f_91074_;
			InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(button);
			canceled[0] = post(event);
			if (!canceled[0])
				clientPart.accept(local);
			if (event.shouldSwingHand() && (canceled[0] || button == 0))
				local.m_6674_(hand);
		});
		if (canceled[0])
			out.println("The " + BUTTONS.get(button) + " click's " + MAPPINGS.get(button) + " was canceled");
		return canceled[0];
	}
}
