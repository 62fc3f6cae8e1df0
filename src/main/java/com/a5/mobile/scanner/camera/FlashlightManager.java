package com.a5.mobile.scanner.camera;

/**
 * The torch state that CameraManager keeps while its camera is open. The torch itself is switched
 * through the camera's parameters (CameraManager.turnOnFlashlight / turnOffFlashlight); opening
 * the camera allows it and closing the camera takes it back.
 */
final class FlashlightManager {

    private static boolean enabled;

    private FlashlightManager() {
    }

    static void enableFlashlight() {
        enabled = true;
    }

    static void disableFlashlight() {
        enabled = false;
    }

    static boolean isEnabled() {
        return enabled;
    }
}
