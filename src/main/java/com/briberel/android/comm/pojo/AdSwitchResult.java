package com.briberel.android.comm.pojo;

/**
 * Each switch defaults to 1, so a switch that was never set counts as on. AdDisplayUtils treats
 * banner == 1 as enabled.
 */
public class AdSwitchResult {
    /**
     * haoping : 1
     * qidongye : 1
     * jili : 1
     * banner : 1
     */

    public int haoping = 1;
    public int qidongye = 1;
    public int jili = 1;
    public int banner = 1;

    public int getHaoping() {
        return haoping;
    }

    public void setHaoping(int haoping) {
        this.haoping = haoping;
    }

    public int getQidongye() {
        return qidongye;
    }

    public void setQidongye(int qidongye) {
        this.qidongye = qidongye;
    }

    public int getJili() {
        return jili;
    }

    public void setJili(int jili) {
        this.jili = jili;
    }

    public int getBanner() {
        return banner;
    }

    public void setBanner(int banner) {
        this.banner = banner;
    }
}
