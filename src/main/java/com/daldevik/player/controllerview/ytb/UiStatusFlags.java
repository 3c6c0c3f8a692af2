package com.daldevik.player.controllerview.ytb;

import kotlin.Metadata;

@Metadata(
   mv = {1, 1, 15},
   bv = {1, 0, 3},
   k = 2,
   d1 = {"\0\b\n\u0002\u0010\b\n\u0002\b\f\"\u0016\u0010\u0003\u001a\u00020\08\u0002@\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0001\u0010\u0002\"\u0016\u0010\u0005\u001a\u00020\08\u0002@\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0004\u0010\u0002\"\u0016\u0010\u0007\u001a\u00020\08\u0002@\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0006\u0010\u0002\"\u0016\u0010\t\u001a\u00020\08\u0002@\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\b\u0010\u0002\"\u0016\u0010\u000b\u001a\u00020\08\u0002@\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\n\u0010\u0002\u00a8\u0006\f"},
   d2 = {"", "a", "I", "UIStatus_Landscape", "b", "UIStatus_immersive", "d", "UIStatus_Buffering", "e", "UIStatus_immersive_onlyTitle", "c", "UIStatus_Lock", "playerModule_release"}
)
public final class UiStatusFlags {
   private static final int UIStatus_Landscape = 1;
   private static final int UIStatus_immersive = 2;
   private static final int UIStatus_Lock = 4;
   private static final int UIStatus_Buffering = 8;
   private static final int UIStatus_immersive_onlyTitle = 16;
}
