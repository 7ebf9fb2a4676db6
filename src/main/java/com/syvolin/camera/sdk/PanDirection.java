package com.syvolin.camera.sdk;

/**
 * The direction a fling asks the camera to turn. The codes are the PTZ commands of the TUTK
 * device protocol the camera speaks (up 1, down 2, left 3, right 6).
 */
public enum PanDirection {
    PTZ_DIRECTION_UP(1),
    PTZ_DIRECTION_DOWN(2),
    PTZ_DIRECTION_LEFT(3),
    PTZ_DIRECTION_RIGHT(6);

    private final int directionCode;

    PanDirection(int directionCode) {
        this.directionCode = directionCode;
    }

    public int getDirectionCode() {
        return directionCode;
    }
}
