package com.belreto.en.RallaVikToDo.montos;

/**
 * Clears the alias field's focus when the keyboard's done key is pressed.
 */
class DoneActionListener implements android.widget.TextView.OnEditorActionListener {
    final MontosAdapter.ContactViewHolder holder;

    DoneActionListener(MontosAdapter.ContactViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onEditorAction(android.widget.TextView textview, int i, android.view.KeyEvent keyevent) {
        // 6 is the "done" IME action.
        if (i == 6) {
            holder.aliasView.clearFocus();
            return true;
        }
        return false;
    }
}
