/*
 * Carries the orientation value passed to the channel on init, login, pay and age check; it is 0
 * until set.
 */
package com.daldara.game.sdk;

public class DaldaRaSdkSetting {
    private int orientation;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
