package standin;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/** Host-only: where an entity is, how it faces and moves, sent to clients after each tick as the game's entity updates are. */
public record MoveEntityPacket(int id, Vec3 position, float yRot, float xRot, float yHeadRot, float yBodyRot, Vec3 motion) implements Packet<ClientGamePacketListener> {
	public static MoveEntityPacket of(Entity entity) {
		LivingEntity living = entity instanceof LivingEntity l ? l : null;
		return new MoveEntityPacket(entity.m_19879_(), entity.m_20182_(), entity.m_146908_(), entity.m_146909_(), living == null ? 0.0F : living.f_20885_,
				living == null ? 0.0F : living.f_20883_, entity.m_20184_());
	}

	@Override
	public void m_5797_(ClientGamePacketListener listener) {
		listener.handleMoveEntity(this);
	}
}
