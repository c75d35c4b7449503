/*
 * Moves input focus from a row's amount field to its alias field when the keyboard's next action
 * fires, and leaves every other action to the system.
 */
package com.belreto.en.RallaVikToDo.montos;

class FieldEditorActionListener
        implements android.widget.TextView.OnEditorActionListener
{

    final com.belreto.en.RallaVikToDo.montos.MontosAdapter.ContactViewHolder holder;

    @Override
    public boolean onEditorAction(android.widget.TextView textview, int i, android.view.KeyEvent keyevent)
    {
        boolean flag;
        // 5 is the "next" IME action: move from the amount field to the alias field
        if(i == 5)
        {
            holder.amountView.clearFocus();
            holder.aliasView.requestFocus();
            flag = true;
        } else
        {
            flag = false;
        }
        // Returning true marks the next action as handled, so the default focus search does not
        // also run.
        return flag;
    }

    FieldEditorActionListener(MontosAdapter.ContactViewHolder holder)
    {
        this.holder = holder;
    }
}
