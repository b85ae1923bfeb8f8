package standin;

import java.io.PrintStream;
import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.registries.ForgeRegistries;

/** Host-only: the console commands that act on the server. */
final class ServerCommands {
	private final GameServer server;

	ServerCommands(GameServer server) {
		this.server = server;
	}

	void register(Console console) {
		console.register("player", "player NAME X Y Z  (a player joins at the place)", this::player);
		console.register("tp", "tp NAME|ID X Y Z [YAW PITCH]  (moves an entity, and turns it)", this::tp);
		console.register("summon", "summon ID X Y Z  (titansmod: or minecraft: entity id)", this::summon);
		console.register("give", "give NAME ITEM_ID [COUNT]", this::give);
		console.register("list", "list  (each entity: id, type, position, health)", (args, out) -> list(out));
		console.register("show", "show NAME|ID  (health, target, effects, tags, data, held item and parts)", this::show);
		console.register("hurt", "hurt NAME|ID AMOUNT [ATTACKER_ID]  (an entity or a part)", this::hurt);
		console.register("kill", "kill NAME|ID", this::kill);
		console.register("raid", "raid X Y Z  (a raid starts on the place)", this::raid);
	}

	private ServerLevel level() {
		return server.overworld();
	}

	ServerPlayer player(String name) {
		ServerPlayer player = server.m_6846_().m_11255_(name);
		if (player == null)
			throw new IllegalArgumentException("no player " + name);
		return player;
	}

	/** An entity or part by id, or a player by name. */
	Entity entity(String key) {
		if (!key.matches("-?\\d+"))
			return player(key);
		Entity entity = level().getEntityOrPart(Integer.parseInt(key));
		if (entity == null)
			throw new IllegalArgumentException("no entity " + key);
		return entity;
	}

	private void player(String[] args, PrintStream out) {
		if (server.m_6846_().m_11255_(args[0]) != null)
			throw new IllegalArgumentException(args[0] + " is already on the server");
		ServerPlayer player = server.join(args[0], Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]));
		out.println(player.getScoreboardName() + " joined as entity " + player.m_19879_());
	}

	private void tp(String[] args, PrintStream out) {
		Entity entity = entity(args[0]);
		float yaw = args.length > 4 ? Float.parseFloat(args[4]) : entity.m_146908_();
		float pitch = args.length > 5 ? Float.parseFloat(args[5]) : entity.m_146909_();
		entity.m_7678_(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]), yaw, pitch);
		entity.m_20256_(net.minecraft.world.phys.Vec3.f_82478_);
		if (entity instanceof LivingEntity living)
			living.f_20885_ = living.f_20883_ = yaw;
		out.println("Moved " + describe(entity));
	}

	private void summon(String[] args, PrintStream out) {
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(args[0]));
		if (type == null)
			throw new IllegalArgumentException("no entity type " + args[0]);
		Entity entity = type.m_20615_(level());
		if (entity == null)
			throw new IllegalArgumentException(args[0] + " cannot be summoned");
		entity.m_7678_(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]), 0.0F, 0.0F);
		if (!level().m_7967_(entity))
			out.println("The level refused " + args[0]);
		else
			out.println("Summoned " + describe(entity));
	}

	private void give(String[] args, PrintStream out) {
		ServerPlayer player = player(args[0]);
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(args[1]));
		if (item == null || item == net.minecraft.world.item.Items.f_41852_)
			throw new IllegalArgumentException("no item " + args[1]);
		int count = args.length > 2 ? Integer.parseInt(args[2]) : 1;
		ItemStack stack = new ItemStack(item, count);
		if (!player.m_150109_().m_36054_(stack))
			level().m_7967_(new net.minecraft.world.entity.item.ItemEntity(level(), player.m_20185_(), player.m_20186_(), player.m_20189_(), stack));
		out.println("Gave " + count + " " + ForgeRegistries.ITEMS.getKey(item) + " to " + player.getScoreboardName());
	}

	private void list(PrintStream out) {
		var entities = level().entities();
		out.println(entities.size() + " entities");
		for (Entity entity : entities)
			out.println("  " + describe(entity));
	}

	static String describe(Entity entity) {
		StringBuilder s = new StringBuilder();
		s.append(entity.m_19879_()).append(' ').append(entity instanceof Player p ? "player " + p.getScoreboardName() : String.valueOf(entity.m_6095_()));
		s.append(String.format(Locale.ROOT, " at %.2f %.2f %.2f", entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
		if (entity instanceof LivingEntity living)
			s.append(String.format(Locale.ROOT, " health %.1f/%.1f", living.m_21223_(), living.m_21233_()));
		if (entity.m_213877_())
			s.append(" removed");
		return s.toString();
	}

	private void show(String[] args, PrintStream out) {
		Entity entity = entity(args[0]);
		out.println(describe(entity));
		out.println("  name " + entity.m_7755_().getString() + ", box " + entity.m_20191_() + ", motion " + entity.m_20184_());
		if (entity instanceof PartEntity<?> part)
			out.println("  part of " + describe(part.getParent()));
		if (entity instanceof LivingEntity living) {
			for (MobEffectInstance effect : living.m_21220_())
				out.println("  effect " + effect);
			out.println("  held " + living.m_21205_());
		}
		if (entity instanceof Mob mob)
			out.println("  target " + (mob.m_5448_() == null ? "none" : describe(mob.m_5448_())));
		if (!entity.m_19880_().isEmpty())
			out.println("  tags " + entity.m_19880_());
		out.println("  data " + entity.getPersistentData());
		if (entity.isMultipartEntity() && entity.getParts() != null) {
			out.println("  parts " + entity.getParts().length);
			for (PartEntity<?> part : entity.getParts())
				out.println("    part " + part.m_19879_() + " " + partName(part) + " " + part.m_20191_());
		}
	}

	private static String partName(PartEntity<?> part) {
		try {
			return String.valueOf(part.getClass().getField("name").get(part));
		} catch (ReflectiveOperationException e) {
			return part.getClass().getSimpleName();
		}
	}

	private void hurt(String[] args, PrintStream out) {
		Entity entity = entity(args[0]);
		float amount = Float.parseFloat(args[1]);
		DamageSource source;
		if (args.length > 2) {
			Entity attacker = entity(args[2]);
			source = attacker instanceof Player p ? level().m_269111_().m_269075_(p)
					: attacker instanceof LivingEntity l ? level().m_269111_().m_269333_(l) : level().m_269111_().source(DamageKinds.GENERIC, attacker, attacker);
		} else {
			source = level().m_269111_().m_269264_();
		}
		LivingEntity living = entity instanceof PartEntity<?> part && part.getParent() instanceof LivingEntity parent ? parent : entity instanceof LivingEntity l ? l : null;
		float before = living == null ? 0.0F : living.m_21223_();
		boolean hurt = entity.m_6469_(source, amount);
		out.println((hurt ? "Hurt " : "Not hurt: ") + describe(entity) + (living == null ? "" : String.format(Locale.ROOT, " (lost %.2f)", before - living.m_21223_())));
	}

	private void kill(String[] args, PrintStream out) {
		Entity entity = entity(args[0]);
		entity.m_6074_();
		out.println("Killed " + describe(entity));
	}

	private void raid(String[] args, PrintStream out) {
		BlockPos pos = BlockPos.m_274561_(Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2]));
		var raid = level().m_8905_().createRaid(pos);
		out.println("Raid " + raid.m_37781_() + " starts at " + pos + " with " + raid.m_37724_(level().m_46791_()) + " waves");
	}
}
