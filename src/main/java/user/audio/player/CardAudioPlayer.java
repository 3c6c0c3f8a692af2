/*
 * Plays the audio clip attached to one card at a time through a single shared MediaPlayer, reached
 * as a lazily created singleton via Companion.getInstance. play stops any current clip, records
 * the card, resets the player and starts asynchronous preparation; onPrepared then starts playback
 * only while the status is still PREPARING, and onCompletion or stop return it to STOP. Every
 * status change, plus a repeating handler tick, pushes status, position and duration to the
 * registered listener. Position and duration queries give live values only for the card currently
 * held, and fall back to the duration stored in the card's message otherwise.
 */
package user.audio.player;

import android.media.MediaPlayer;
import android.os.Message;

import android.os.Handler;

import app.blur.SafeHandler;
import com.yixia.ytb.datalayer.entities.message.MessageContent;
import com.yixia.ytb.datalayer.entities.message.MessageDetailBean;
import com.yixia.ytb.datalayer.entities.message.MessageMarkBean;
import com.yixia.ytb.platformlayer.card.CardDataItemForMain;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CardAudioPlayer implements
		MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener,
		Handler.Callback {
	public static final Companion Companion = new Companion(null);
	/**
	 * Built with synchronized lazy initialization, so concurrent first calls to getInstance still
	 * share one player.
	 */
	@NotNull
	private static final Lazy instanceDelegate;

	/**
	 * Outside the constructor this changes only through setPlayStatus, so each change reaches the
	 * listener.
	 */
	private PlayStatus playStatus;
	/**
	 * Null after release until initPlayer creates a new one; every use checks for null.
	 */
	private MediaPlayer player;
	/**
	 * Card whose clip was last requested; queries compare against it with areEqual to decide
	 * whether they refer to the active clip.
	 */
	@Nullable
	private CardDataItemForMain cardData;
	private StatusListener statusListener;
	/**
	 * Message code for the progress tick, set to 1 in the constructor.
	 */
	private final int beatTick;
	private SafeHandler handler;
	/**
	 * Set only after prepareAsync is issued and cleared by stop, so a non-empty value means a clip
	 * was loaded.
	 */
	private java.lang.String currentUrl;

	public static final Lazy access$getInstanceDelegate$cp() {
		return instanceDelegate;
	}

	@NotNull
	public final CardAudioPlayer.PlayStatus getStatusForCard(@NotNull CardDataItemForMain cardData) {
		// Any card other than the held one is reported as STOP.
		return Intrinsics.areEqual(cardData, this.cardData)?this.playStatus: CardAudioPlayer.PlayStatus.STOP;
	}

	/**
	 * Returns -1 when cardData is null, or when it is not the held card and has no mark bean; the
	 * held card never yields -1 from the stored value path.
	 */
	public final long getDuration(@Nullable CardDataItemForMain cardData) {
		if(cardData != null && Intrinsics.areEqual(cardData, this.cardData)) {
			String url = this.currentUrl;
			long result = 0L;
			if(url != null && url.length() != 0 && this.playStatus == CardAudioPlayer.PlayStatus.PLAYING) {
				MediaPlayer mediaPlayer = this.player;
				// MediaPlayer reports -1 when no duration is known, which sends control to the
				// fallback below.
				long duration;
				if(mediaPlayer != null) {
					duration = mediaPlayer.getDuration();
				} else {
					duration = 0L;
				}

				// Fall back to the duration stored with the message
				if(duration < 0L) {
					MessageDetailBean bean = cardData.getMessageDetail();
					if(bean != null) {
						MessageContent content = bean.getMsgContent();
						if(content != null) {
							MessageMarkBean markBean = content.getMarkBean();
							if(markBean != null) {
								result = markBean.getAudiodur();
							}
						}
					}
					duration = result;
				}

				return duration;
			}

			// Held card that is preparing or stopped uses the stored duration, defaulting to 0 if
			// the message has none.
			MessageDetailBean detailBean = cardData.getMessageDetail();
			if(detailBean != null) {
				MessageContent content = detailBean.getMsgContent();
				if(content != null) {
					MessageMarkBean markBean = content.getMarkBean();
					if(markBean != null) {
						result = markBean.getAudiodur();
					}
				}
			}

			return result;
		}

		// Other cards report their stored duration, or -1 when none exists.
		if(cardData != null) {
			MessageDetailBean detailBean = cardData.getMessageDetail();
			if(detailBean != null) {
				MessageContent content = detailBean.getMsgContent();
				if(content != null) {
					MessageMarkBean markBean = content.getMarkBean();
					if(markBean != null) {
						return markBean.getAudiodur();
					}
				}
			}
		}

		return -1L;
	}

	/**
	 * Must run after release, which nulls the player; it also registers this object for prepared
	 * and completion callbacks, which the constructor does not, so without it onPrepared never
	 * fires and the status stays PREPARING.
	 */
	public final void initPlayer() {
		if(this.player == null) {
			this.player = new MediaPlayer();
		}
		MediaPlayer mediaPlayer = this.player;
		if(mediaPlayer != null) {
			mediaPlayer.setOnPreparedListener(this);
		}

		mediaPlayer = this.player;
		if(mediaPlayer != null) {
			mediaPlayer.setOnCompletionListener(this);
		}

	}

	/**
	 * Walks message detail, content and mark bean; a null at any step yields null.
	 */
	private final String getAudioUrl(CardDataItemForMain cardData) {
		String url = null;
		if(cardData != null) {
			MessageDetailBean detailBean = cardData.getMessageDetail();
			if(detailBean != null) {
				MessageContent content = detailBean.getMsgContent();
				if(content != null) {
					MessageMarkBean markBean = content.getMarkBean();
					if(markBean != null) {
						url = markBean.getAudiourl();
					}
				}
			}
		}

		return url;
	}

	/**
	 * stop runs first so the previous clip is paused and its tick cancelled; cardData is assigned
	 * even when the URL is empty, leaving that card reported as STOP.
	 */
	public final void play(@NotNull CardDataItemForMain cardData) {
		this.stop();
		this.cardData = cardData;
		if(cardData != null) {
			String url = this.getAudioUrl(cardData);
			if(url != null && url.length() != 0) {
				try {
					// Set before prepareAsync because onPrepared only acts in this state; a stop
					// in between makes it ignore the callback.
					this.setPlayStatus(CardAudioPlayer.PlayStatus.PREPARING);
					MediaPlayer mediaPlayer = this.player;
					if(mediaPlayer != null) {
						// reset returns the player to the idle state that setDataSource requires.
						mediaPlayer.reset();
					}

					mediaPlayer = this.player;
					if(mediaPlayer != null) {
						mediaPlayer.setDataSource(url);
					}

					mediaPlayer = this.player;
					if(mediaPlayer != null) {
						mediaPlayer.prepareAsync();
					}

					this.currentUrl = url;
					// Removing pending ticks first keeps a single tick chain running, which also
					// reports PREPARING while loading.
					this.handler.removeMessages(this.beatTick);
					this.handler.sendEmptyMessage(this.beatTick);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
					this.setPlayStatus(CardAudioPlayer.PlayStatus.STOP);
				} catch (IllegalStateException e) {
					e.printStackTrace();
					this.setPlayStatus(CardAudioPlayer.PlayStatus.STOP);
				} catch (IOException e) {
					e.printStackTrace();
					this.setPlayStatus(CardAudioPlayer.PlayStatus.STOP);
				}
			}

		}
	}

	// Reports progress once per second until stopped
	@Override
	public boolean handleMessage(@Nullable Message msg) {
		if(msg != null && msg.what == this.beatTick) {
			this.notifyStatus();
			SafeHandler tickHandler = this.handler;
			// Removing before re-posting avoids a second chain if play posted a tick meanwhile.
			tickHandler.removeMessages(this.beatTick);
			tickHandler.sendEmptyMessageDelayed(this.beatTick, 1000L);
		}
		// Returns true for every message, so the handler treats each one as consumed.
		return true;
	}

	/**
	 * Reports status, position and duration for the held card; called on each status change and
	 * each tick.
	 */
	private final void notifyStatus() {
		if(this.statusListener != null) {
			StatusListener listener = this.statusListener;
			if(listener != null) {
				listener.onStatusChanged(this.playStatus, this.getCurrentPosition(this.cardData), this.getDuration(this.cardData), this.cardData);
			}
		}

	}

	private final void setPlayStatus(PlayStatus value) {
		this.playStatus = value;
		this.notifyStatus();
	}

	/**
	 * Private; the one instance comes from the lazy delegate through InstanceFactory.
	 */
	private CardAudioPlayer() {
		this.player = new MediaPlayer();
		this.handler = new SafeHandler(this);
		this.beatTick = 1;
		this.playStatus = CardAudioPlayer.PlayStatus.STOP;
	}

	/**
	 * Used by InstanceFactory; the marker argument is ignored.
	 */
	public CardAudioPlayer(DefaultConstructorMarker marker) {
		this();
	}

	/**
	 * cardData is cleared before stop, so the STOP notification carries a null card and zero
	 * position.
	 */
	public final void release() {
		this.cardData = null;
		this.stop();
		MediaPlayer mediaPlayer = this.player;
		if(mediaPlayer != null) {
			mediaPlayer.release();
		}

		this.player = null;
	}

	public final void setStatusListener(@NotNull CardAudioPlayer.StatusListener listener) {
		this.statusListener = listener;
	}

	public final void stop() {
		try {
			// Status becomes STOP before pause, so listeners see it even if pause throws in an
			// invalid state; play later calls reset before reusing the player.
			this.setPlayStatus(CardAudioPlayer.PlayStatus.STOP);
			this.currentUrl = null;
			SafeHandler tickHandler = this.handler;
			tickHandler.removeMessages(this.beatTick);
			MediaPlayer mediaPlayer = this.player;
			if(mediaPlayer != null) {
				mediaPlayer.pause();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onCompletion(@Nullable MediaPlayer mp) {
		// Finishing a clip goes through stop, so the listener receives STOP and ticking ends.
		this.stop();
	}

	@Override
	public void onPrepared(@Nullable MediaPlayer mp) {
		// Ignores a preparation that completes after stop has switched the status away.
		if(this.playStatus != CardAudioPlayer.PlayStatus.PREPARING) {
			return;
		}
		MediaPlayer mediaPlayer = this.player;
		if(mediaPlayer != null) {
			mediaPlayer.start();
		}

		this.setPlayStatus(CardAudioPlayer.PlayStatus.PLAYING);
	}

	/**
	 * Returns 0 unless the given card is the held one and playing; a negative position is clamped
	 * to 0.
	 */
	public final long getCurrentPosition(@Nullable CardDataItemForMain cardData) {
		long result = 0L;
		if(cardData != null && Intrinsics.areEqual(cardData, this.cardData)) {
			String url = this.currentUrl;
			if(url != null && url.length() != 0 && this.playStatus == CardAudioPlayer.PlayStatus.PLAYING) {
				MediaPlayer mediaPlayer = this.player;
				int position;
				if(mediaPlayer != null) {
					position = mediaPlayer.getCurrentPosition();
				} else {
					position = 0;
				}

				result = position >= 0 ? position : 0;
			}
		}

		return result;
	}

	static {
		instanceDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory.INSTANCE);
	}

	public interface StatusListener {
		void onStatusChanged(@NotNull CardAudioPlayer.PlayStatus playStatus, long currPosition, long duration, @Nullable CardDataItemForMain cardData);
	}

	public static final class Companion {
		/**
		 * Every call returns the same player instance.
		 */
		@NotNull
		public final CardAudioPlayer getInstance() {
			Lazy delegate = CardAudioPlayer.access$getInstanceDelegate$cp();
			CardAudioPlayer.Companion companion = CardAudioPlayer.Companion;
			return (CardAudioPlayer)delegate.getValue();
		}

		private Companion() {}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	/**
	 * PREPARING lasts from play until onPrepared starts playback.
	 */
	public static enum PlayStatus {
		PLAYING,
		STOP,
		PREPARING;

	}
}
