package com.a5.mobile.widget.spannable;

/**
 * One piece of a text that can be clicked on its own: its id tells the {@link
 * com.a5.mobile.widget.spannable.callback.OnTextClick} which piece was clicked.
 */
public class Slice {

    private final int id;
    private final CharSequence text;

    public Slice(int id, CharSequence text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public CharSequence getText() {
        return text;
    }
}
