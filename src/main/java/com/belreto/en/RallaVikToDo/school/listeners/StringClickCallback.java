/*
 * Callback for clicks that carry a string: StringClickListener calls it with the clicked view and
 * the value it was built with.
 */
package com.belreto.en.RallaVikToDo.school.listeners;

import android.view.View;

public abstract interface StringClickCallback
{
    public abstract void onStringClick(View v, String value);
}
