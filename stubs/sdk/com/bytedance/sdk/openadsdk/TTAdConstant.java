// Stand-in for the Pangle ad SDK's constants com.bytedance.sdk.openadsdk.TTAdConstant.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    /** 视频播放方向：竖屏 */
    int VERTICAL = 1;

    /** 交互类型：打开网页（本替身的广告都是这一种） */
    int INTERACTION_TYPE_BROWSER = 2;

    /** 交互类型：下载应用 */
    int INTERACTION_TYPE_DOWNLOAD = 4;

    enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
