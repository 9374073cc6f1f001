// Stand-in for the Aliyun live pusher (com.alivc.live.pusher.AlivcAudioSampleRateEnum).
package com.alivc.live.pusher;

public enum AlivcAudioSampleRateEnum {
    AUDIO_SAMPLE_RATE_48000
}
