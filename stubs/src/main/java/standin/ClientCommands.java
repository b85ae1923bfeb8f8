package standin;

import java.io.PrintStream;
import java.util.List;
import java.util.Locale;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

/** Host-only: the console commands that act on a player's client: a frame drawn, a logout. */
final class ClientCommands {
	/** A frame drawn just after a tick shows the entities where that tick left them. */
	private static final float PARTIAL_TICK = 1.0F;
	/** The stand-in has no lighting: everything is drawn at full light. */
	private static final int FULL_BRIGHT = 0xF000F0;
	private final Host host;

	ClientCommands(Host host) {
		this.host = host;
	}

	void register(Console console) {
		console.register("render", "render [NAME]  (one frame of the player's client, the first player's by default: each entity drawn, then the GUI)", this::render);
		console.register("logout", "logout NAME  (the player's client logs out, then the player leaves the server)", this::logout);
	}

	private ServerPlayer player(String[] args) {
		List<ServerPlayer> players = host.server().m_6846_().m_11314_();
		ServerPlayer player = args.length > 0 ? host.server().m_6846_().m_11255_(args[0]) : players.isEmpty() ? null : players.get(0);
		if (player == null)
			throw new IllegalArgumentException(args.length > 0 ? "no player " + args[0] : "no player");
		return player;
	}

	private void render(String[] args, PrintStream out) {
		GameClient client = host.client(player(args));
		client.run(() -> frame(client.minecraft(), out));
	}

	/** As the game's frame: the level's entities, each by its renderer, as seen from the player's eyes in first person; then the GUI. */
	private static void frame(Minecraft mc, PrintStream out) {
		Vec3 eye = mc.f_91074_.m_146892_();
		out.printf(Locale.ROOT, "%s's client, camera at %.2f %.2f %.2f (places below are from the camera)%n", mc.f_91074_.getScoreboardName(), eye.f_82479_, eye.f_82480_, eye.f_82481_);
		PoseStack poseStack = new PoseStack();
		MultiBufferSource buffers = type -> (layer, pose, cubes) -> out.println("    " + layer + ": " + cubes + " cubes, texture " + type + ", " + place(pose));
		for (Entity entity : mc.f_91073_.entities()) {
			if (entity == mc.f_91074_ || entity.m_213877_())
				continue;
			EntityRenderer<? super Entity> renderer = mc.m_91290_().m_114382_(entity);
			out.println("  " + ServerCommands.describe(entity) + ": " + (renderer == null ? "no renderer in the stand-in (vanilla)"
					: renderer.getClass().getSimpleName() + (renderer instanceof LivingEntityRenderer<?, ?> living ? " with " + living.m_7200_().getClass().getSimpleName() : "")));
			if (renderer != null)
				mc.m_91290_().m_114384_(entity, entity.m_20185_() - eye.f_82479_, entity.m_20186_() - eye.f_82480_, entity.m_20189_() - eye.f_82481_, entity.m_146908_(), PARTIAL_TICK,
						poseStack, buffers, FULL_BRIGHT);
		}
		gui(mc, out);
	}

	private static String place(Matrix4f pose) {
		Vector3f at = pose.transformPosition(new Vector3f());
		Vector3f scale = pose.getScale(new Vector3f());
		return String.format(Locale.ROOT, "scale %.2f %.2f %.2f at %.2f %.2f %.2f", scale.x, scale.y, scale.z, at.x, at.y, at.z);
	}

	/** As Forge's GUI: RenderGuiEvent.Pre, then each vanilla overlay unless its RenderGuiOverlayEvent.Pre is canceled. */
	private static void gui(Minecraft mc, PrintStream out) {
		Window window = mc.m_91268_();
		GuiGraphics graphics = new GuiGraphics(out);
		out.println("  GUI " + window.m_85445_() + "x" + window.m_85446_() + ":");
		if (MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(window, graphics))) {
			out.println("    hidden (RenderGuiEvent.Pre canceled)");
			return;
		}
		for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
			boolean hidden = MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(window, graphics, overlay.type()));
			out.println("    overlay " + overlay.id() + ": " + (hidden ? "hidden" : overlay.draws(mc.f_91074_)));
		}
	}

	/** As the game's disconnect: the client's logout event, then it drops its level; then the server removes the player. */
	private void logout(String[] args, PrintStream out) {
		ServerPlayer player = player(new String[] { args[0] });
		GameClient client = host.client(player);
		client.run(() -> {
			MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(client.minecraft().f_91074_));
			client.minecraft().f_91073_ = null;
			client.minecraft().f_91074_ = null;
		});
		host.disconnect(player);
		host.server().leave(player);
		out.println(player.getScoreboardName() + " logged out");
	}
}
