/*
 * Owns the device camera for scanning. It opens and configures the camera, starts and stops the
 * preview, toggles the torch, and routes preview frames and autofocus results to a caller's
 * Handler through two reusable callback objects. It is a process-wide singleton: getInstance
 * returns null until init has run. The expected order is init, openDriver, startPreview, then
 * requestPreviewFrame or requestAutoFocus, and finally stopPreview and closeDriver. Methods that
 * need an open camera, or an active preview, do nothing otherwise.
 */
package com.a5.mobile.scanner.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
    private static CameraManager instance;

    static final int SDK_VERSION;

    static {
        // If reading SDK_INT throws NumberFormatException, 10000 is used instead, which sends
        // every later version check down the newer-platform branch.
        int sdkInt;

        try {
            sdkInt = Build.VERSION.SDK_INT;
        } catch (NumberFormatException nfe) {
            sdkInt = 10000;
        }

        SDK_VERSION = sdkInt;
    }

    public static void init(Context context) {
        // The check is not synchronized, and only the first context passed is used; later calls
        // keep the existing instance.
        if (instance == null) {
            instance = new CameraManager(context);
        }
    }

    /**
     * Gets the CameraManager singleton instance.
     *
     * @return A reference to the CameraManager singleton.
     */
    public static CameraManager getInstance() {
        return instance;
    }

    private final CameraConfigurationManager configManager;
    private final PreviewCallback previewCallback;
    private final AutoFocusCallback autoFocusCallback;
    private Camera camera;
    private Camera.Parameters parameters;
    private boolean initialized;
    private boolean previewing;
    private final boolean useOneShotPreview;

    private CameraManager(Context context) {
        this.configManager = new CameraConfigurationManager(context);
        // On API levels above 3 (for example 21), one-shot callbacks are used, so each
        // requestPreviewFrame delivers a single frame.
        useOneShotPreview = SDK_VERSION > 3;
        previewCallback = new PreviewCallback(configManager, useOneShotPreview);
        autoFocusCallback = new AutoFocusCallback();
    }

    /**
     * Opens the camera driver and initializes the hardware parameters.
     *
     * @param holder The surface object which the camera will draw preview frames into.
     * @throws IOException Indicates the camera driver failed to open.
     */
    public void openDriver(SurfaceHolder holder, Activity activity) throws IOException {
        if (camera == null) {
            // Camera.open() returns the first back-facing camera, or null when there is none. In
            // that case the activity is finished and an IOException is thrown.
            camera = Camera.open();
            if (camera == null) {
                activity.finish();
                throw new IOException();
            }
            camera.setPreviewDisplay(holder);
            // Resolution setup from the camera parameters runs only once per manager, so reopening
            // reuses it, while the desired parameters are reapplied on every open.
            if (!initialized) {
                initialized = true;
                configManager.initFromCameraParameters(camera);
            }
            configManager.setDesiredCameraParameters(camera);
            FlashlightManager.enableFlashlight();
        }
    }

    public Point getCameraResolution() {
        return configManager.getCameraResolution();
    }

    /**
     * Closes the camera driver if still in use.
     */
    public void closeDriver() {
        if (camera != null) {
            FlashlightManager.disableFlashlight();
            camera.release();
            // Resetting the field lets a later openDriver reopen the camera.
            camera = null;
        }
    }

    /**
     * Asks the camera hardware to begin drawing preview frames to the screen.
     */
    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /**
     * Tells the camera to stop drawing preview frames.
     */
    public void stopPreview() {
        if (camera != null && previewing) {
            // A continuous preview callback must be removed explicitly, while a one-shot callback
            // clears itself after one frame.
            if (!useOneShotPreview) {
                camera.setPreviewCallback(null);
            }
            camera.stopPreview();
            // The handlers are cleared so callbacks that arrive after stopping are not delivered
            // to the old Handler.
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    public void requestPreviewFrame(Handler handler, int message) {
        Camera theCamera = camera;
        if (theCamera != null && previewing) {
            // The handler is set before the callback is installed, so the first frame finds its
            // target.
            previewCallback.setHandler(handler, message);
            if (useOneShotPreview) {
                theCamera.setOneShotPreviewCallback(previewCallback);
            } else {
                theCamera.setPreviewCallback(previewCallback);
            }
        }
    }

    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, message);
            camera.autoFocus(autoFocusCallback);
        }
    }

    public void turnOnFlashlight() {
        if (camera != null) {
            // The current parameters are re-read, so only the flash mode changes and other
            // settings are kept.
            parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
        }
    }

    public void turnOffFlashlight() {
        if (camera != null) {
            parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    /**
     * Whether the last automatic focus the camera reported did not succeed.
     */
    public boolean isFocusFailed() {
        // Reports the result of the most recent autofocus callback, and false before any callback
        // has arrived.
        return autoFocusCallback.isFocusFailed();
    }

    public boolean isOpen() {
        return camera != null;
    }
}
