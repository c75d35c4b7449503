/*
 * Runs when the user confirms an account division. It reads the divide list from the fragment's
 * order service and passes the filtered items to collapseFunction. For example, amounts 100, 0 and
 * -5 send one item, since only values above zero pass. Declining does nothing.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.pagos.model.DivisionItem;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

import java.util.ArrayList;
import java.util.List;

class DivideAccountListener
        implements AppUtils2.ResultCallback
{
    final DivideClickListener clickListener;

    DivideAccountListener(DivideClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void resultDialog(boolean result, String message)
    {
        if(result)
        {
            List list = new ArrayList();
            // Only the parts with an amount are sent
            for(DivisionItem item : clickListener.fragment.groupAdapter.getDivideList())
            {
                if(item.getAmount() > 0.0D)
                    list.add(item);
            }

            clickListener.fragment.showDivideDialog(list);
        }
    }
}
