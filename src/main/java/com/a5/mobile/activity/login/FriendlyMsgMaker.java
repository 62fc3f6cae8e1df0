/*
 * Chooses the error text to show. A message that is null, empty or made only of Latin letters and
 * spaces is replaced by the given default, and any other message is shown as it is.
 */
package com.a5.mobile.activity.login;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FriendlyMsgMaker {
    private static Pattern letterPattern = Pattern.compile("^[ A-Za-z]*$");

    private FriendlyMsgMaker(){

    }

    public static String pickMessage(CharSequence originMsg, String defaultErrorTips){
        // For example, "Invalid code" returns the default, while a message containing digits or
        // non-Latin text is returned unchanged; null counts as empty and never reaches toString.
        if (isLettersOnly(originMsg)){
            return defaultErrorTips;
        }
        return originMsg.toString();
    }

    private static boolean isLettersOnly(CharSequence input){
        if (TextUtils.isEmpty(input)){
            return true;
        }

        Matcher m = letterPattern.matcher(input);
        return m.matches();
    }
}
