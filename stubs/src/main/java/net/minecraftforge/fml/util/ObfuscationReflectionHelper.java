package net.minecraftforge.fml.util;

import java.lang.reflect.Field;

/** Stand-in for the game's API: Forge's reflection helper; the game runs with SRG names, as the stand-in does, so a name is used as given. */
public class ObfuscationReflectionHelper {
	public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, String fieldName) {
		try {
			Field field = classToAccess.getDeclaredField(fieldName);
			field.setAccessible(true);
			field.set(instance, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Unable to set " + fieldName + " of " + classToAccess.getName(), e);
		}
	}
}
