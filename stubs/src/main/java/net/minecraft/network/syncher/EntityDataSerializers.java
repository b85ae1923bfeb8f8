package net.minecraft.network.syncher;

/** Stand-in for the game's API: the serializers of synched values. */
public class EntityDataSerializers {
	/** INT */
	public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {
	};
	/** FLOAT */
	public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>() {
	};
	/** LONG */
	public static final EntityDataSerializer<Long> f_244073_ = new EntityDataSerializer<>() {
	};
}
