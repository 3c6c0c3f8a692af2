/*
 * Collects the int and String constants shared by the native player code and declares empty
 * source-retention annotation types. Several groups reuse the same small numbers, so a value alone
 * does not say which group it belongs to. The view modes agree with PlayerControl (normal 1,
 * fullscreen 2, ads 6). STATUS_* here run from 0 to 5, while PlayerControl's STATE_* run from 134
 * to 139, so the two state sets are not interchangeable.
 */
package app.player.nativeimpl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 播放器常量定义
 * 
 * 集中管理原生播放器相关的常量
 */
public interface PlayerConstants {
    
    // ========== 时间相关 ==========
    
    int TIMEOUT_MS = 10000;
    
    // ========== 类型相关 ==========
    
    /** 类型 */
    int TYPE_FIRST = 1;
    int TYPE_SECOND = 2;
    int TYPE_THIRD = 3;
    int TYPE_FOURTH = 4;
    int TYPE_FIFTH = 5;
    int TYPE_SIXTH = 6;
   /**
    * Deprecation only flags use sites; the value itself stays available.
    */
   @Deprecated
    int LEGACY_TYPE_SEVENTH = 7;
   @Deprecated int LEGACY_TYPE_EIGHTH = 8;
    
    // ========== 等级相关 ==========
    
    /** 级别 */
    int LEVEL_NONE = 0;
    int LEVEL_ONE = 1;
    int LEVEL_TWO = 2;
    int LEVEL_THREE = 3;
    int LEVEL_FOUR = 4;
    int LEVEL_FIVE = 5;
    int LEVEL_SIX = 6;
    int LEVEL_SEVEN = 7;
    int LEVEL_EIGHT = 8;
    
    // ========== 通道相关 ==========
    
    /** 通道标识 */
    int CHANNEL_NONE = 0;
    int CHANNEL_ONE = 1;
    int CHANNEL_TWO = 2;
    int CHANNEL_THREE = 3;
    
    // ========== 位置和对齐 ==========
    
    /** 位置标识 */
    int LAYER_TWO = 2;
    int LAYER_THREE = 3;
    int LAYER_FOUR = 4;
    int LAYER_FIVE = 5;
    
    /** 格式标识 */
    int WIDTH_1280 = 1280;
    int WIDTH_1281 = 1281;
    int WIDTH_1282 = 1282;
    
    // ========== 命令相关 ==========
    
    int CODE_NET_REQUEST = 100;
    int CODE_NET_RESPONSE = 101;
    
    // ========== 视图模式 ==========
    
    /** View 类型 */
    int MODE_NORMAL = 0x1;
    int MODE_ADS = 6;
    int MODE_FULLSCREEN = 2;
    
    /** 播放状态 */
    int STATUS_IDLE = 0;
    int STATUS_PREPARING = 1;
    int STATUS_PREPARED = 2;
    int STATUS_PLAYING = 3;
    int STATUS_PAUSED = 4;
    int STATUS_COMPLETED = 5;
    
    /**
     * SOURCE_NONE and SOURCE_ZERO are both 0, and SOURCE_ONE and SOURCE_ONE_ALT are both 1, so
     * neither pair can appear as separate case labels in one switch.
     */
    int SOURCE_NONE = 0;
    int SOURCE_ONE = 1;
    int SOURCE_TWO = 2;

    int SOURCE_ZERO = 0;
    int SOURCE_ONE_ALT = 1;


    /** 播放来源标识 */
    String FROM_USER_CLICK_AUDIO_PLAY = "from_UserClickAudioPlay";


    String KEY_EXECUTE_PLAY_NET = "executePlay_net";
    String KEY_EXECUTE_PLAY_PASTER_AD = "executePlay_pasterAd";
    String KEY_EXECUTE_PLAY_CARD_BANNER_AD = "executePlay_cardBannerAd";
    String KEY_EXECUTE_PLAY_WHEEL_CARD_BANNER_AD = "executePlay_wheelCardBannerAd";
    String KEY_EXECUTE_PLAY_FROM_AUTO_NEXT = "executePlay_fromAutoPlayNext";
    String KEY_EXECUTE_PLAY_FROM = "executePlay_from";
    String FROM_USER_CLICK = "from_UserClick";
    String FROM_AUTO_RESUME = "from_AutoResume";


    String LOG_TAG = "PlayerLogic";

    // ========== 注解定义 ==========

    int GRAVITY_ONE = 1;

    /**
     * Source retention with no members: these annotations mark intent only and do not restrict
     * which ints are passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ViewMode {}

    int GRAVITY_TWO = 2;

    @Retention(RetentionPolicy.SOURCE)
    @interface PlayStatus {}

    @Retention(RetentionPolicy.SOURCE)
    @interface SeekFlag {}

    /** 居中布局 */
    String POSITION_CENTER = "center";

    /** 右下角布局 */
    String POSITION_RIGHT_BOTTOM = "rightBottom";

    int GRAVITY_THREE = 3;

    int GRAVITY_FOUR = 4;

    @Retention(RetentionPolicy.SOURCE)
    @interface ScreenMode {}

    @Retention(RetentionPolicy.SOURCE)
    @interface SeekMode {}

    @Retention(RetentionPolicy.SOURCE)
    @interface Orientation {}

    @Retention(RetentionPolicy.SOURCE)
    @interface ResultCode {}

    @Retention(RetentionPolicy.SOURCE)
    @interface SourceType {}

    @Retention(RetentionPolicy.SOURCE)
    @interface TipPosition {}

}
