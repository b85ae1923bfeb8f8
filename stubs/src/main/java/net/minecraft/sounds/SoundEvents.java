/*
 * Unlike the game, whose held note block sound carries its registry key, the holder at the end is
 * built with a null key. Its key check compares by identity, so it is true only for a null key.
 * The game's class also declares many more sounds than this list, so code that uses any other
 * field will not compile against it.
 */
package net.minecraft.sounds;

import net.minecraft.core.Holder;

/** Stand-in for the game's API: the vanilla sounds the mod plays, known here by their field names. */
public class SoundEvents {
	public static final SoundEvent f_11699_ = standin.Vanilla.sound("f_11699_");
	public static final SoundEvent f_11700_ = standin.Vanilla.sound("f_11700_");
	public static final SoundEvent f_11701_ = standin.Vanilla.sound("f_11701_");
	public static final SoundEvent f_11703_ = standin.Vanilla.sound("f_11703_");
	public static final SoundEvent f_11704_ = standin.Vanilla.sound("f_11704_");
	public static final SoundEvent f_11705_ = standin.Vanilla.sound("f_11705_");
	public static final SoundEvent f_11736_ = standin.Vanilla.sound("f_11736_");
	public static final SoundEvent f_11737_ = standin.Vanilla.sound("f_11737_");
	public static final SoundEvent f_11738_ = standin.Vanilla.sound("f_11738_");
	public static final SoundEvent f_11739_ = standin.Vanilla.sound("f_11739_");
	public static final SoundEvent f_11815_ = standin.Vanilla.sound("f_11815_");
	public static final SoundEvent f_11817_ = standin.Vanilla.sound("f_11817_");
	public static final SoundEvent f_11850_ = standin.Vanilla.sound("f_11850_");
	public static final SoundEvent f_11852_ = standin.Vanilla.sound("f_11852_");
	public static final SoundEvent f_11862_ = standin.Vanilla.sound("f_11862_");
	public static final SoundEvent f_11865_ = standin.Vanilla.sound("f_11865_");
	public static final SoundEvent f_11867_ = standin.Vanilla.sound("f_11867_");
	public static final SoundEvent f_11868_ = standin.Vanilla.sound("f_11868_");
	public static final SoundEvent f_11874_ = standin.Vanilla.sound("f_11874_");
	public static final SoundEvent f_11880_ = standin.Vanilla.sound("f_11880_");
	public static final SoundEvent f_11884_ = standin.Vanilla.sound("f_11884_");
	public static final SoundEvent f_11891_ = standin.Vanilla.sound("f_11891_");
	public static final SoundEvent f_11894_ = standin.Vanilla.sound("f_11894_");
	public static final SoundEvent f_11896_ = standin.Vanilla.sound("f_11896_");
	public static final SoundEvent f_11900_ = standin.Vanilla.sound("f_11900_");
	public static final SoundEvent f_11913_ = standin.Vanilla.sound("f_11913_");
	public static final SoundEvent f_11920_ = standin.Vanilla.sound("f_11920_");
	public static final SoundEvent f_11922_ = standin.Vanilla.sound("f_11922_");
	public static final SoundEvent f_11923_ = standin.Vanilla.sound("f_11923_");
	public static final SoundEvent f_11983_ = standin.Vanilla.sound("f_11983_");
	public static final SoundEvent f_12057_ = standin.Vanilla.sound("f_12057_");
	public static final SoundEvent f_12357_ = standin.Vanilla.sound("f_12357_");
	public static final SoundEvent f_12358_ = standin.Vanilla.sound("f_12358_");
	public static final SoundEvent f_12361_ = standin.Vanilla.sound("f_12361_");
	public static final SoundEvent f_12362_ = standin.Vanilla.sound("f_12362_");
	public static final SoundEvent f_12363_ = standin.Vanilla.sound("f_12363_");
	public static final SoundEvent f_12514_ = standin.Vanilla.sound("f_12514_");
	public static final SoundEvent f_12520_ = standin.Vanilla.sound("f_12520_");
	public static final SoundEvent f_12548_ = standin.Vanilla.sound("f_12548_");
	public static final SoundEvent f_12549_ = standin.Vanilla.sound("f_12549_");
	public static final SoundEvent f_12553_ = standin.Vanilla.sound("f_12553_");
	public static final SoundEvent f_12598_ = standin.Vanilla.sound("f_12598_");
	public static final SoundEvent f_12603_ = standin.Vanilla.sound("f_12603_");
	public static final SoundEvent f_12643_ = standin.Vanilla.sound("f_12643_");
	public static final SoundEvent f_12648_ = standin.Vanilla.sound("f_12648_");
	public static final SoundEvent f_12650_ = standin.Vanilla.sound("f_12650_");
	/** a note block sound, held by reference */
	public static final Holder.Reference<SoundEvent> f_12355_ = new Holder.Reference<>(null, standin.Vanilla.sound("f_12355_"));
}
