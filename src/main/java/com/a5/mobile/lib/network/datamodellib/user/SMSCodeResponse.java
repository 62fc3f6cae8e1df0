/*
 * Holds voice_captcha_show_time, the single value PersonalCenter.sendSmsCode reads its reply into;
 * it is 0 when unset.
 */
package com.a5.mobile.lib.network.datamodellib.user;

import java.io.Serializable;

public class SMSCodeResponse implements Serializable {

    private int voice_captcha_show_time;

    public int getVoice_captcha_show_time() {
        return voice_captcha_show_time;
    }

    public void setVoice_captcha_show_time(int voice_captcha_show_time) {
        this.voice_captcha_show_time = voice_captcha_show_time;
    }
}
