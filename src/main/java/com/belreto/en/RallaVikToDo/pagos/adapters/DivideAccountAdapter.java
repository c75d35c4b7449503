/*
 * Shows DivisionItem entries in a RecyclerView, each row with the item's concept and its amount
 * formatted to two decimals. Tapping a row hands it to DivideClickListener, which toggles the
 * item's divide flag and the row's highlight. getData returns the same list, so callers can read
 * which items were marked.
 */
package com.belreto.en.RallaVikToDo.pagos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.pagos.model.DivisionItem;
import com.belreto.qbitsapp.todo.cams.R;

import java.text.DecimalFormat;
import java.util.List;

public class DivideAccountAdapter extends RecyclerView.Adapter<DivideAccountAdapter.DivideViewHolder> {

    Context context;
    List<DivisionItem> userDivideList;
    String activityId;

    public DivideAccountAdapter(Context context, List<DivisionItem> userDivideList, String activityId) {
        this.context = context;
        this.userDivideList = userDivideList;
        this.activityId = activityId;
    }

    @Override
    public DivideViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_divide, viewGroup, false);

        return new DivideViewHolder(view);
    }

    public List<DivisionItem> getData() { return this.userDivideList; }

    /**
     * Each position becomes its own view type, so a holder, and the background a click painted on
     * it, is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return userDivideList.size();
    }

    @Override
    public void onBindViewHolder(final DivideViewHolder divideViewHolder, int index) {
        final DivisionItem data = userDivideList.get(index);

        divideViewHolder.bind(data, index);
    }

    public class DivideViewHolder extends RecyclerView.ViewHolder {

        public TextView userName;
        public TextView amountText;
        public View rowView;

        public DivideViewHolder(View rowView) {
            super(rowView);

            this.userName = (TextView) itemView.findViewById(R.id.txt_user_divider);
            this.amountText = (TextView) itemView.findViewById(R.id.txt_monto_divider);
            this.rowView = rowView;
        }

        public void bind(final DivisionItem data, int index) {

            DecimalFormat df = new DecimalFormat("0.00");

            userName.setText(data.getConcept());
            // For an amount of 7.5 the text reads "$ 7.50".
            amountText.setText("$ " + df.format(data.getAmount()));

            // A new listener is made on each bind, which ties the row to the item it now shows.
            rowView.setOnClickListener(new DivideClickListener(this, data));
        }
    }
}
