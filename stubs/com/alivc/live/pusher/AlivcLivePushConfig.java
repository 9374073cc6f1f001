// Stand-in for the Aliyun live pusher (com.alivc.live.pusher.AlivcLivePushConfig): the settings the
// app gives the pusher.
package com.alivc.live.pusher;

import android.content.Intent;

/**
 * Each setter only stores its value and nothing reads the settings back, unlike the SDK config,
 * whose getters feed the pusher; the stub pusher never consults them.
 */
public class AlivcLivePushConfig {
    private static Intent mediaProjectionPermissionResultData;

    private AlivcResolutionEnum resolution = AlivcResolutionEnum.RESOLUTION_540P;
    private AlivcFpsEnum fps = AlivcFpsEnum.FPS_25;
    private AlivcFpsEnum minFps = AlivcFpsEnum.FPS_25;
    private int initialVideoBitrate;
    private int targetVideoBitrate;
    private int minVideoBitrate;
    private int audioBitRate;
    private AlivcAudioSampleRateEnum audioSampleRate;
    private AlivcQualityModeEnum qualityMode;
    private AlivcEncodeModeEnum videoEncodeMode;
    private AlivcPreviewOrientationEnum previewOrientation;
    private AlivcPreviewDisplayMode previewDisplayMode;
    private AlivcLivePushCameraTypeEnum cameraType;
    private boolean autoFocus;
    private boolean enableBitrateControl;
    private boolean enableAutoResolution;
    private boolean externMainStream;

    public static void setMediaProjectionPermissionResultData(Intent data) {
        mediaProjectionPermissionResultData = data;
    }

    public void setResolution(AlivcResolutionEnum resolution) {
        this.resolution = resolution;
    }

    public void setFps(AlivcFpsEnum fps) {
        this.fps = fps;
    }

    public void setMinFps(AlivcFpsEnum minFps) {
        this.minFps = minFps;
    }

    public void setInitialVideoBitrate(int initialVideoBitrate) {
        this.initialVideoBitrate = initialVideoBitrate;
    }

    public void setTargetVideoBitrate(int targetVideoBitrate) {
        this.targetVideoBitrate = targetVideoBitrate;
    }

    public void setMinVideoBitrate(int minVideoBitrate) {
        this.minVideoBitrate = minVideoBitrate;
    }

    public void setAudioBitRate(int audioBitRate) {
        this.audioBitRate = audioBitRate;
    }

    public void setAudioSamepleRate(AlivcAudioSampleRateEnum audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public void setQualityMode(AlivcQualityModeEnum qualityMode) {
        this.qualityMode = qualityMode;
    }

    public void setVideoEncodeMode(AlivcEncodeModeEnum videoEncodeMode) {
        this.videoEncodeMode = videoEncodeMode;
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum previewOrientation) {
        this.previewOrientation = previewOrientation;
    }

    public void setPreviewDisplayMode(AlivcPreviewDisplayMode previewDisplayMode) {
        this.previewDisplayMode = previewDisplayMode;
    }

    public void setCameraType(AlivcLivePushCameraTypeEnum cameraType) {
        this.cameraType = cameraType;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void setEnableBitrateControl(boolean enableBitrateControl) {
        this.enableBitrateControl = enableBitrateControl;
    }

    public void setEnableAutoResolution(boolean enableAutoResolution) {
        this.enableAutoResolution = enableAutoResolution;
    }

    /**
     * Always false, since nothing here sets externMainStream, while the SDK config can turn it on.
     */
    public boolean isExternMainStream() {
        return externMainStream;
    }
}
