/*
 * Supplies CardAudioPlayer's lazy singleton delegate with its instance, built through the marker
 * constructor and created once per lazy evaluation.
 */
package user.audio.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class InstanceFactory extends Lambda<CardAudioPlayer> implements Function0<CardAudioPlayer> {
	public static final InstanceFactory INSTANCE;

	@Override
	@NotNull
	public final CardAudioPlayer invoke() {
		return new CardAudioPlayer(null);
	}

	InstanceFactory() {
		super(0);
	}

	static {
		InstanceFactory factory = new InstanceFactory();
		INSTANCE = factory;
	}
}
