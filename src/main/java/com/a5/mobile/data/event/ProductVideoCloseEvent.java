/*
 * Captures video state as an index, a current duration and a playing flag, each private with a
 * getter and setter.
 */
package com.a5.mobile.data.event;

/**
 * Close common event.
 *
 */

public class ProductVideoCloseEvent {

    private int index;
    /**
     * An int whose unit is not stated here; the constructor stores whatever the caller passes.
     */
    private int currentDuration;
    private boolean isPlaying;

    public ProductVideoCloseEvent(int index, int currentDuration,boolean isPlaying) {
        this.index = index;
        this.currentDuration = currentDuration;
        this.isPlaying = isPlaying;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * The getter for this flag is isPlaying and the setter is setPlaying, and both use the same
     * field.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
