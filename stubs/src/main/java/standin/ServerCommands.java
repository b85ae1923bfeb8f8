/*
 * Runs the console commands named in register. Each handler reads its words from args, finds
 * players by name and entities by id or name in the overworld, acts on the game and prints the
 * outcome to the given stream. An unknown name, id, block, item or type throws
 * IllegalArgumentException, and number words go through the standard parsers, so bad input ends a
 * command with an exception.
 */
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
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** Host-only: the console commands that act on the server. */
final class ServerCommands {
	private final GameServer server;

	ServerCommands(GameServer server) {
		this.server = server;
	}

	void register(Console console) {
		console.register("player", "player NAME X Y Z  (a player joins at the place)", this::player);
		console.register("gamemode", "gamemode NAME creative|survival", this::gamemode);
		console.register("tp", "tp NAME|ID X Y Z [YAW PITCH]  (moves an entity, and turns it)", this::tp);
		console.register("summon", "summon ID X Y Z  (titansmod: or minecraft: entity id)", this::summon);
		console.register("give", "give NAME ITEM_ID [COUNT]", this::give);
		console.register("list", "list  (each entity: id, type, position, health)", (args, out) -> list(out));
		console.register("show", "show NAME|ID  (health, target, effects, tags, data, held item and parts)", this::show);
		console.register("hurt", "hurt NAME|ID AMOUNT [ATTACKER_ID]  (an entity or a part)", this::hurt);
		console.register("kill", "kill NAME|ID", this::kill);
		console.register("raid", "raid X Y Z [LEVEL]  (a raid starts on the place, with bad omen LEVEL, 1 unless given; above 1 it has a bonus wave)", this::raid);
		console.register("select", "select NAME SLOT  (hotbar slot 0 to 8)", this::select);
		console.register("use", "use NAME  (uses the held item: on the entity or block looked at within reach, else in the air)", (args, out) -> use(player(args[0]), out));
		console.register("attack", "attack NAME ID  (hits the entity or part with the held item, if within reach)", this::attack);
		console.register("attributes", "attributes NAME|ID  (attribute values, with the held item's modifiers)", this::attributes);
		console.register("respawn", "respawn NAME", (args, out) -> out.println("Respawned " + describe(server.respawn(player(args[0])))));
		console.register("tabs", "tabs  (each creative tab with its items)", (args, out) -> tabs(out));
		console.register("setblock", "setblock X Y Z BLOCK_ID  (e.g. minecraft:jukebox, for the music discs)", this::setblock);
	}

	private void select(String[] args, PrintStream out) {
		ServerPlayer player = player(args[0]);
		int slot = Integer.parseInt(args[1]);
		if (slot < 0 || slot > 8)
			throw new IllegalArgumentException("slot " + slot);
		player.m_150109_().f_35977_ = slot;
		player.m_21319_();
		out.println(player.getScoreboardName() + " holds " + player.m_21205_());
	}

	/** As the server handles a use: the entity looked at within reach, else the block, else the item in the air; PASS when nothing is done. */
	InteractionResult use(ServerPlayer player, PrintStream out) {
		// Unlike the game's server, an entity looked at whose interact event is not canceled gets
		// no interaction call here, so the use falls through to the held item in the air. The
		// block path is skipped whenever an entity is looked at. On a block, only the item's call
		// with a UseOnContext runs, not the block's own use.
		InteractionHand hand = InteractionHand.MAIN_HAND;
		ItemStack stack = player.m_21120_(hand);
		Item item = stack.m_41720_();
		Entity looked = Reach.entityLookedAt(player);
		if (looked != null) {
			PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, hand, looked);
			if (MinecraftForge.EVENT_BUS.post(event)) {
				out.println(player.getScoreboardName() + "'s use on " + describe(looked) + " was canceled");
				return InteractionResult.PASS;
			}
		}
		BlockHitResult block = Reach.blockLookedAt(player);
		if (looked == null && block != null) {
			if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, block.m_82425_()))) {
				out.println(player.getScoreboardName() + "'s use on the block was canceled");
				return InteractionResult.PASS;
			}
			InteractionResult result = item.m_6225_(new UseOnContext(player, hand, block));
			if (result != InteractionResult.PASS) {
				out.println(player.getScoreboardName() + " used " + item + " on " + block.m_82425_() + ": " + result);
				return result;
			}
		}
		if (stack.m_41619_()) {
			out.println(player.getScoreboardName() + " has nothing in hand");
			return InteractionResult.PASS;
		}
		if (player.m_36335_().m_41519_(item)) {
			out.println(item + " is cooling down for " + player.m_36335_().remaining(item) + " ticks");
			return InteractionResult.PASS;
		}
		if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand))) {
			out.println(player.getScoreboardName() + "'s use was canceled");
			return InteractionResult.PASS;
		}
		InteractionResultHolder<ItemStack> result = stack.m_41682_(level(), player, hand);
		if (result.m_19095_() != stack)
			player.m_21008_(hand, result.m_19095_());
		out.println(player.getScoreboardName() + " used " + item + ": " + result.m_19089_());
		return result.m_19089_();
	}

	void attack(String[] args, PrintStream out) {
		ServerPlayer player = player(args[0]);
		Entity target = entity(args[1]);
		if (!player.canReach(target, 0.0D)) {
			out.println(describe(target) + " is out of " + player.getScoreboardName() + "'s reach");
			return;
		}
		LivingEntity living = living(target);
		float before = living == null ? 0.0F : living.m_21223_();
		player.m_5706_(target);
		out.println(player.getScoreboardName() + " attacked " + describe(target) + (living == null ? "" : String.format(Locale.ROOT, " (%s lost %.2f)", living.m_19879_(), before - living.m_21223_())));
	}

	private void attributes(String[] args, PrintStream out) {
		Entity target = entity(args[0]);
		if (!(target instanceof LivingEntity entity)) {
			out.println(describe(target) + " has no attributes");
			return;
		}
		for (Attribute attribute : ForgeRegistries.ATTRIBUTES)
			if (entity.m_21051_(attribute) != null)
				out.println(String.format(Locale.ROOT, "  %s %.2f", ForgeRegistries.ATTRIBUTES.getKey(attribute), entity.m_21133_(attribute)));
	}

	private void setblock(String[] args, PrintStream out) {
		BlockPos pos = BlockPos.m_274561_(Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2]));
		Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(args[3]));
		if (block == null)
			throw new IllegalArgumentException("no block " + args[3]);
		level().m_7731_(pos, block.m_49966_(), 3);
		out.println("Placed " + args[3] + " at " + pos);
	}

	private void tabs(PrintStream out) {
		MappedRegistry<CreativeModeTab> tabs = GameRegistries.registry("creative_mode_tab");
		tabs.entries().forEach((id, tab) -> {
			StringBuilder items = new StringBuilder();
			for (ItemStack stack : tab.m_260957_())
				items.append(' ').append(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
			out.println(id + " \"" + tab.m_40786_().getString() + "\" (" + tab.m_260957_().size() + "):" + items);
		});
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

	/** As the game's command: the abilities go to the player's client. */
	private void gamemode(String[] args, PrintStream out) {
		ServerPlayer player = player(args[0]);
		if (!args[1].equals("creative") && !args[1].equals("survival"))
			throw new IllegalArgumentException("no game mode " + args[1]);
		player.setCreative(args[1].equals("creative"));
		player.m_6885_();
		out.println(player.getScoreboardName() + " is in " + args[1] + " mode");
	}

	private void tp(String[] args, PrintStream out) {
		Entity entity = entity(args[0]);
		float yaw = args.length > 4 ? Float.parseFloat(args[4]) : entity.m_146908_();
		float pitch = args.length > 5 ? Float.parseFloat(args[5]) : entity.m_146909_();
		entity.m_7678_(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]), yaw, pitch);
		entity.m_20256_(net.minecraft.world.phys.Vec3.f_82478_);
		entity.f_19864_ = true;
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
		player.m_21319_();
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
		if (entity instanceof net.minecraft.world.entity.item.ItemEntity item)
			s.append(" of ").append(item.m_32055_());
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
			out.println(String.format(Locale.ROOT, "  yaw %.1f, body yaw %.1f", living.m_146908_(), living.f_20883_));
			for (MobEffectInstance effect : living.m_21220_())
				out.println("  effect " + effect);
			out.println("  held " + living.m_21205_());
		}
		if (entity instanceof Mob mob)
			out.println("  target " + (mob.m_5448_() == null ? "none" : describe(mob.m_5448_())));
		if (entity.glowing())
			out.println("  glowing");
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
		LivingEntity living = living(entity);
		float before = living == null ? 0.0F : living.m_21223_();
		boolean hurt = entity.m_6469_(source, amount);
		out.println((hurt ? "Hurt " : "Not hurt: ") + describe(entity) + (living == null ? "" : String.format(Locale.ROOT, " (lost %.2f)", before - living.m_21223_())));
	}

	/** The living entity a hit on this entity or part reaches, or null. */
	private static LivingEntity living(Entity entity) {
		return entity instanceof PartEntity<?> part && part.getParent() instanceof LivingEntity parent ? parent : entity instanceof LivingEntity l ? l : null;
	}

	private void kill(String[] args, PrintStream out) {
		Entity entity = entity(args[0]);
		entity.m_6074_();
		out.println((entity.m_6084_() ? "Not killed, still alive: " : "Killed ") + describe(entity));
	}

	private void raid(String[] args, PrintStream out) {
		BlockPos pos = BlockPos.m_274561_(Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2]));
		var raid = level().m_8905_().createRaid(pos, args.length > 3 ? Integer.parseInt(args[3]) : 1);
		out.println("Raid " + raid.m_37781_() + " starts at " + pos + " with " + raid.m_37724_(level().m_46791_()) + " waves" + (raid.m_37773_() > 1 ? " and a bonus wave" : ""));
	}
}
