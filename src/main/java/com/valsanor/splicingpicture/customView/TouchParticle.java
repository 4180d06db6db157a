/*
 * Plain holder for a particle's position, speed and status; each instance starts at status 0 and
 * records its creation time in milliseconds.
 */
package com.valsanor.splicingpicture.customView;

public final class TouchParticle {
    public float posX = 0.0F;
    public float posY = 0.0F;
    public float speed = 10.0F;
    public int status = 0;
    public long startTime = 0;

    public TouchParticle() {
        this.startTime = System.currentTimeMillis();
        this.status = 0;
    }
}
