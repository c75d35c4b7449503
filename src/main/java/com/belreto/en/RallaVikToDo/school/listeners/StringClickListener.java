/*
 * Forwards each click, together with a string fixed at construction, to a StringClickCallback.
 */
package com.belreto.en.RallaVikToDo.school.listeners;

import android.view.View;

public class StringClickListener implements View.OnClickListener
{
    /**
     * Set once in the constructor and sent unchanged on every click. A null callback throws on the
     * first click.
     */
    private String value;

    private StringClickCallback callback;

    public StringClickListener(StringClickCallback callback, String value)
    {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void onClick(View v)
    {
        callback.onStringClick(v, value);
    }
}
