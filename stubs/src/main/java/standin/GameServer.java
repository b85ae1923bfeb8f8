package standin;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** Host-only: the stand-in's server: one flat level, and players who join, leave and respawn as the game's do. */
public class GameServer extends MinecraftServer {
	private final ServerLevel overworld;

	public GameServer() {
		RegistryAccess registries = new RegistryAccess() {
			@Override
			@SuppressWarnings("unchecked")
			public <T> net.minecraft.core.Registry<T> m_175515_(ResourceKey<? extends net.minecraft.core.Registry<? extends T>> key) {
				return (net.minecraft.core.Registry<T>) GameRegistries.registry(key.m_135782_().toString());
			}
		};
		this.overworld = new ServerLevel(this, Level.OVERWORLD, registries);
	}

	public ServerLevel overworld() {
		return overworld;
	}

	@Override
	protected void tickChildren() {
		overworld.tick();
	}

	/** The player's connection, which hands each packet to the player's client. */
	private static void connect(ServerPlayer player) {
		player.f_8906_ = new ServerGamePacketListenerImpl(player, packet -> Network.toClient(player, () -> Host.get().deliverToClient(player, packet)));
	}

	/** placeNewPlayer: the player joins the level and the list, and the login event is posted. */
	public ServerPlayer join(String name, double x, double y, double z) {
		ServerPlayer player = new ServerPlayer(this, overworld, name);
		player.m_7678_(x, y, z, 0.0F, 0.0F);
		connect(player);
		Host.get().connect(player);
		this.m_6846_().m_11314_().add(player);
		overworld.m_7967_(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	/** remove: the logout event, then the player leaves the level and the list. */
	public void leave(ServerPlayer player) {
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		player.m_142687_(Entity.RemovalReason.DISCARDED);
		this.m_6846_().m_11314_().remove(player);
	}

	/** respawn: a new player takes the old one's place at the same spot; Forge's clone and respawn events are posted. */
	public ServerPlayer respawn(ServerPlayer old) {
		boolean wasDeath = old.m_21224_();
		ServerPlayer player = new ServerPlayer(this, overworld, old.getScoreboardName());
		player.m_20084_(old.m_20148_());
		player.m_20234_(old.m_19879_());
		player.setCreative(old.m_7500_());
		if (!wasDeath) {
			for (int i = 0; i < old.m_150109_().m_6643_(); i++)
				player.m_150109_().m_6836_(i, old.m_150109_().m_8020_(i));
		}
		player.m_7678_(old.m_20185_(), Math.max(old.m_20186_(), 0.0D), old.m_20189_(), old.m_146908_(), old.m_146909_());
		connect(player);
		Host.get().reconnect(old, player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, wasDeath));
		old.m_142687_(Entity.RemovalReason.DISCARDED);
		this.m_6846_().m_11314_().set(this.m_6846_().m_11314_().indexOf(old), player);
		player.m_21153_((float) player.m_21133_(Attributes.f_22276_));
		overworld.m_7967_(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
		return player;
	}
}
