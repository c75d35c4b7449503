/*
 * Callback for clicks that carry a position: IntClickListener calls it with the clicked view and
 * the index it was built with.
 */
package com.belreto.en.RallaVikToDo.school.listeners;

import android.view.View;

public abstract interface IntClickCallback
{
    public abstract void onIntClick(View v, int position);
}
