package net.minecraft.world.entity;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import standin.DamageKinds;

/** Stand-in for the game's API: a lightning bolt. On its first tick it strikes what is within 3 blocks: 5 damage and 8 seconds of fire. */
public class LightningBolt extends Entity {
	private int life = 2;
	private boolean visualOnly;
	private ServerPlayer cause;

	public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
		super(type, level);
		this.f_19811_ = true;
	}

	/** setVisualOnly */
	public void m_20874_(boolean visualOnly) {
		this.visualOnly = visualOnly;
	}

	/** getCause */
	public ServerPlayer m_147158_() {
		return cause;
	}

	/** setCause */
	public void m_20879_(ServerPlayer cause) {
		this.cause = cause;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.life == 2 && !this.m_9236_().f_46443_) {
			this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), standin.Vanilla.sound("entity.lightning_bolt.thunder"), SoundSource.WEATHER, 10000.0F, 1.0F);
			if (!this.visualOnly && this.m_9236_() instanceof ServerLevel) {
				List<Entity> struck = this.m_9236_().m_6249_(this, this.m_20191_().m_82377_(3.0D, 6.0D, 3.0D), Entity::m_6084_);
				for (Entity entity : struck) {
					if (!MinecraftForge.EVENT_BUS.post(new EntityStruckByLightningEvent(entity, this))) {
						// Fire and damage are applied directly here, so struck entities get none
						// of the game's thunderHit reactions (a creeper turning charged), and no
						// fire blocks are placed.
						entity.m_20254_(8);
						entity.m_6469_(this.m_269291_().source(DamageKinds.LIGHTNING_BOLT), 5.0F);
					}
				}
			}
		}
		if (--this.life < 0)
			this.m_146870_();
	}

	@Override
	protected void m_8097_() {
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
	}
}
