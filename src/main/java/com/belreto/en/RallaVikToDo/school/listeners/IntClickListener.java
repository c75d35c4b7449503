package com.belreto.en.RallaVikToDo.school.listeners;

import android.view.View;

public class IntClickListener implements View.OnClickListener
{
    /**
     * The position is fixed when the listener is created, usually during an adapter bind. A null
     * callback throws on the first click.
     */
    private int position;

    private IntClickCallback callback;

    public IntClickListener(IntClickCallback callback, int position)
    {
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onClick(View v)
    {
        // Passes the clicked view through unchanged, together with the stored position.
        callback.onIntClick(v, position);
    }
}
