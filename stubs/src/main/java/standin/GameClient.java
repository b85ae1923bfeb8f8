package standin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * Host-only: a player's client: its Minecraft, its copy of the level made from the server's packets
 * through each type's client factory, and its ticks.
 */
public class GameClient implements ClientGamePacketListener {
	private final Minecraft minecraft = new Minecraft();
	private ServerPlayer serverPlayer;

	public GameClient(ServerPlayer serverPlayer, RegistryAccess registries) {
		this.serverPlayer = serverPlayer;
		minecraft.f_91073_ = new ClientLevel(registries);
	}

	public Minecraft minecraft() {
		return minecraft;
	}

	public ServerPlayer serverPlayer() {
		return serverPlayer;
	}

	/** The player the server made again on respawn; the client stays connected. */
	public void reconnect(ServerPlayer player) {
		this.serverPlayer = player;
	}

	/** Runs code as this client: getInstance gives its Minecraft, and what it sends goes from its player. */
	public void run(Runnable code) {
		Minecraft previous = Minecraft.makeCurrent(minecraft);
		GameClient previousClient = Host.runningClient;
		Host.runningClient = this;
		try {
			code.run();
			ClientWork.runAll();
		} finally {
			Host.runningClient = previousClient;
			Minecraft.makeCurrent(previous);
		}
	}

	/** One client tick: the tick events around the client's entities' ticks. */
	public void tick() {
		run(() -> {
			MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
			pick();
			minecraft.f_91073_.tickEntities();
			MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		});
	}

	/** The game's pick: what the local player looks at becomes the hitResult. */
	public void pick() {
		if (minecraft.f_91074_ != null)
			minecraft.f_91077_ = Reach.pick(minecraft.f_91074_);
	}

	@Override
	public void handleAddEntity(SpawnPacket packet) {
		Entity original = packet.entity();
		ClientLevel level = minecraft.f_91073_;
		Entity copy;
		if (original == serverPlayer) {
			LocalPlayer player = new LocalPlayer(level, serverPlayer.getScoreboardName());
			minecraft.f_91074_ = player;
			copy = player;
		} else if (original instanceof Player other) {
			copy = new RemotePlayer(level, other.getScoreboardName());
		} else {
			EntityType<?> type = original.m_6095_();
			copy = packet.forge() ? type.customClientSpawn(packet.message(), level) : null;
			if (copy == null)
				copy = type.m_20615_(level);
		}
		if (copy == null)
			return;
		copy.m_20234_(original.m_19879_());
		copy.m_20084_(original.m_20148_());
		copy.m_7678_(original.m_20185_(), original.m_20186_(), original.m_20189_(), original.m_146908_(), original.m_146909_());
		copy.m_20256_(original.m_20184_());
		copy.m_20088_().m_135356_(original.m_20088_().m_252804_());
		if (copy instanceof LivingEntity living && original instanceof LivingEntity source) {
			living.f_20885_ = source.f_20885_;
			living.f_20883_ = source.f_20883_;
		}
		if (copy instanceof Player player && original instanceof Player source)
			player.m_150110_().copyFrom(source.m_150110_());
		if (copy instanceof AbstractClientPlayer player && original instanceof Player source)
			player.setGameMode(source.m_7500_(), source.m_5833_());
		level.m_104739_(copy);
	}

	@Override
	public void handleMoveEntity(MoveEntityPacket packet) {
		Entity entity = minecraft.f_91073_.m_6815_(packet.id());
		if (entity == null)
			return;
		entity.m_6034_(packet.position().f_82479_, packet.position().f_82480_, packet.position().f_82481_);
		entity.m_146922_(packet.yRot());
		entity.m_146926_(packet.xRot());
		entity.m_20256_(packet.motion());
		if (entity instanceof LivingEntity living) {
			living.f_20885_ = packet.yHeadRot();
			living.f_20883_ = packet.yBodyRot();
		}
	}

	@Override
	public void handleRemoveEntity(RemoveEntityPacket packet) {
		minecraft.f_91073_.m_171642_(packet.id());
	}

	@Override
	public void handleSetEntityData(ClientboundSetEntityDataPacket packet) {
		Entity entity = minecraft.f_91073_.m_6815_(packet.id());
		if (entity != null)
			entity.m_20088_().m_135356_(packet.packedItems());
	}

	@Override
	public void handleUpdateAttributes(UpdateAttributesPacket packet) {
		// The game throws when the server sends attributes for an entity that is not living, and
		// warns of an attribute the entity lacks; here both are skipped silently.
		if (minecraft.f_91073_.m_6815_(packet.id()) instanceof LivingEntity living)
			for (AttributeInstance instance : packet.attributes()) {
				AttributeInstance mine = living.m_21051_(instance.m_22099_());
				if (mine != null)
					mine.m_22102_(instance);
			}
	}

	@Override
	public void handlePlayerAbilities(ClientboundPlayerAbilitiesPacket packet) {
		if (minecraft.f_91074_ != null)
			minecraft.f_91074_.m_150110_().copyFrom(packet.abilities());
	}
}
