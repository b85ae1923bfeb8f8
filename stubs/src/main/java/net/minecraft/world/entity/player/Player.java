package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * Stand-in for the game's API: a player. Inventory, abilities, item cooldowns, the attack with the
 * held item (strength, sweep, knockback, the item's hit) and the Forge player tick events.
 */
public abstract class Player extends LivingEntity {
	private final String name;
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	/** attackStrengthTicker */
	protected int f_36093_;

	protected Player(Level level, String name) {
		super(EntityType.f_20532_, level);
		this.name = name;
	}

	/** createAttributes */
	public static AttributeSupplier.Builder m_36340_() {
		return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D).m_22266_(Attributes.f_22283_)
				.m_22266_(ForgeMod.ENTITY_REACH.get()).m_22266_(ForgeMod.BLOCK_REACH.get());
	}

	/** getStandingEyeHeight: a standing player's eyes are at 1.62. */
	@Override
	protected float m_6431_(net.minecraft.world.entity.Pose pose, net.minecraft.world.entity.EntityDimensions dimensions) {
		return 1.62F;
	}

	/** getInventory */
	public Inventory m_150109_() {
		return inventory;
	}

	/** getAbilities */
	public Abilities m_150110_() {
		return abilities;
	}

	/** getCooldowns */
	public ItemCooldowns m_36335_() {
		return cooldowns;
	}

	/** getGameProfile's name */
	public String getScoreboardName() {
		return name;
	}

	@Override
	public Component m_7755_() {
		return Component.m_237113_(name);
	}

	/** isCreative */
	public abstract boolean m_7500_();

	/** isSpectator */
	@Override
	public abstract boolean m_5833_();

	/** displayClientMessage: in chat, or above the hotbar. */
	public abstract void m_5661_(Component message, boolean actionBar);

	/** onUpdateAbilities */
	public void m_6885_() {
	}

	@Override
	public ItemStack m_6844_(EquipmentSlot slot) {
		return switch (slot) {
		case MAINHAND -> inventory.m_36056_();
		case OFFHAND -> inventory.f_35976_.get(0);
		case FEET -> inventory.f_35975_.get(0);
		case LEGS -> inventory.f_35975_.get(1);
		case CHEST -> inventory.f_35975_.get(2);
		case HEAD -> inventory.f_35975_.get(3);
		};
	}

	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		switch (slot) {
		case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
		case OFFHAND -> inventory.f_35976_.set(0, stack);
		case FEET -> inventory.f_35975_.set(0, stack);
		case LEGS -> inventory.f_35975_.set(1, stack);
		case CHEST -> inventory.f_35975_.set(2, stack);
		case HEAD -> inventory.f_35975_.set(3, stack);
		}
	}

	/** tick: the Forge player tick events around it, then the item cooldowns. */
	@Override
	public void m_8119_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		this.f_36093_++;
		super.m_8119_();
		this.cooldowns.m_41518_();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}

	@Override
	public void m_142687_(RemovalReason reason) {
		super.m_142687_(reason);
	}

	/** aiStep: then picks up the dropped items it touches. */
	@Override
	public void m_8107_() {
		super.m_8107_();
		if (!this.m_9236_().f_46443_ && this.m_6084_())
			for (net.minecraft.world.entity.item.ItemEntity item : this.m_9236_().m_6443_(net.minecraft.world.entity.item.ItemEntity.class, this.m_20191_().m_82377_(1.0D, 0.5D, 1.0D), e -> true))
				item.m_6123_(this);
	}

	/** Physics of a player: the client moves it in the game; the stand-in moves it on the server. No gravity while flying. */
	@Override
	public void m_7023_(Vec3 input) {
		boolean flying = this.abilities.f_35935_;
		boolean noGravity = this.m_20068_();
		if (flying)
			this.m_20242_(true);
		super.m_7023_(input);
		if (flying)
			this.m_20242_(noGravity);
	}

	/** getCurrentItemAttackStrengthDelay */
	public float m_36333_() {
		return (float) (1.0D / this.m_21133_(Attributes.f_22283_) * 20.0D);
	}

	/** getAttackStrengthScale */
	public float m_36403_(float adjustTicks) {
		return Mth.m_14036_((this.f_36093_ + adjustTicks) / this.m_36333_(), 0.0F, 1.0F);
	}

	/** resetAttackStrengthTicker */
	public void m_36334_() {
		this.f_36093_ = 0;
	}

	/** attack: the held item's damage by attack strength, a sword's sweep, knockback and the item's own hit. */
	public void m_5706_(Entity target) {
		if (!target.m_6097_() || target.m_7313_(this))
			return;
		float damage = (float) this.m_21133_(Attributes.f_22281_);
		float strength = this.m_36403_(0.5F);
		damage *= 0.2F + strength * strength * 0.8F;
		this.m_36334_();
		if (damage <= 0.0F)
			return;
		ItemStack stack = this.m_21205_();
		boolean sweep = strength > 0.9F && this.m_20096_() && stack.m_41720_() instanceof SwordItem;
		boolean hurt = target.m_6469_(this.m_269291_().m_269075_(this), damage);
		if (!hurt) {
			this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), standin.Vanilla.sound("entity.player.attack.nodamage"), SoundSource.PLAYERS, 1.0F, 1.0F);
			return;
		}
		float yaw = this.m_146908_() * ((float) Math.PI / 180F);
		if (strength > 0.9F && target instanceof LivingEntity living)
			living.m_147240_(0.5D, Math.sin(yaw), -Math.cos(yaw));
		if (sweep) {
			List<LivingEntity> near = this.m_9236_().m_45976_(LivingEntity.class, target.m_20191_().m_82377_(1.0D, 0.25D, 1.0D));
			for (LivingEntity other : near) {
				if (other != this && other != target && !this.m_7307_(other) && this.m_20280_(other) < 9.0D) {
					other.m_147240_(0.4D, Math.sin(yaw), -Math.cos(yaw));
					other.m_6469_(this.m_269291_().m_269075_(this), 1.0F);
				}
			}
		}
		// Forge: a hit on a part is the parent's hit for the held item.
		if ((target instanceof net.minecraftforge.entity.PartEntity<?> part ? part.getParent() : target) instanceof LivingEntity living)
			stack.m_41640_(living, this);
		this.m_6674_(InteractionHand.MAIN_HAND);
	}

	/** dropEquipment: everything in the inventory falls where the player died. */
	@Override
	protected void m_5907_() {
		for (int i = 0; i < inventory.m_6643_(); i++) {
			ItemStack stack = inventory.m_8020_(i);
			if (!stack.m_41619_()) {
				net.minecraft.world.entity.item.ItemEntity drop = new net.minecraft.world.entity.item.ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20188_() - 0.3D, this.m_20189_(), stack);
				drop.m_32010_(40);
				this.m_9236_().m_7967_(drop);
				inventory.m_6836_(i, ItemStack.f_41583_);
			}
		}
	}

	/** Forge canReach: within the entity reach of the eyes, plus the padding. */
	public boolean canReach(Entity entity, double padding) {
		double reach = this.m_21133_(ForgeMod.ENTITY_REACH.get());
		reach = reach == 0.0D ? 0.0D : reach + (this.m_7500_() ? 3.0D : 0.0D) + padding;
		return entity.m_20191_().m_272282_(this.m_146892_()) < reach * reach;
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
	}
}
