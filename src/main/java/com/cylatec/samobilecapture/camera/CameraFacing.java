/*
 * Picks the front or back lens; CameraRecorderBuilder defaults to BACK.
 */
package com.cylatec.samobilecapture.camera;

/**
 * The camera a recording uses.
 */
public enum CameraFacing {
    FRONT, BACK
}
