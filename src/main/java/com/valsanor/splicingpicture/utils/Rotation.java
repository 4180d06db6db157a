/*
 * Lists four rotation states in quarter-turn order, starting from NORMAL.
 */
package com.valsanor.splicingpicture.utils;

public enum Rotation {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
