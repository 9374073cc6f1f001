// Stand-in for the Aliyun player (com.aliyun.player.nativeclass.PlayerConfig).
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public boolean mEnableSEI = false;
}
