package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;
import android.widget.Button;

import com.belreto.qbitsapp.todo.cams.R;

/**
 * Button click listener for the "Cash Out" (Salida de efectivo) action in the
 * cash register screen.
 *
 * <p>Calls {@link CashRegisterActivity#showCashOutFragment()} and updates
 * tab selection colors.</p>
 *
 * @see CashRegisterActivity#showCashOutFragment()
 */
final class CashOutClickListener implements View.OnClickListener {

    final CashRegisterActivity activity;

    CashOutClickListener(CashRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The activity is called first, then the selected tab is highlighted and the other three
        // are reset to the default color.
        activity.showCashOutFragment();
        ((Button) activity.findViewById(R.id.btCashInflow))
                .setBackgroundColor(activity.getResources().getColor(R.color.todo_blue_calculadora));
        ((Button) activity.findViewById(R.id.btCashRegister))
                .setBackgroundColor(activity.getResources().getColor(R.color.todo_blue_calculadora));
        ((Button) activity.findViewById(R.id.btArqueo))
                .setBackgroundColor(activity.getResources().getColor(R.color.todo_blue_calculadora));
        ((Button) activity.findViewById(R.id.btCahsOut))
                .setBackgroundColor(activity.getResources().getColor(R.color.todo_rallavik));
    }
}
