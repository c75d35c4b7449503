/*
 * Shows a fixed list of five option labels. Each row stores its position on the holder, and its
 * card gets an OptionClickListener built from the adapter and that holder.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionsViewHolder> {

  /**
   * Public, static and not final: a change to it alters the labels for every instance, and the row
   * count follows its length.
   */
  public static String[] listOptions = new String[]{"Bar Code", "Alphanumeric", "Range", "Open Text", "Multi Options"};
  String TAG = "OptionsAdapter";

  public OptionsAdapter() {
  }

  public static class OptionsViewHolder extends RecyclerView.ViewHolder {

    int position;
    CardView card;
    TextView text;

    OptionsViewHolder(View itemView) {
      super(itemView);

      card = (CardView) itemView.findViewById(R.id.card_view);
      text = (TextView) itemView.findViewById(R.id.txtOption);
    }
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
  }

  @Override
  public OptionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layout_option, parent, false);
    OptionsViewHolder viewHolder = new OptionsViewHolder(itemView);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(OptionsViewHolder holder, int position) {
    // Stored on the holder so the click listener, which is given the holder, can tell which label
    // was tapped.
    holder.position = position;
    holder.text.setText(listOptions[position]);
    holder.card.setOnClickListener(new OptionClickListener(this,holder));
  }

  @Override
  public int getItemCount() {
    return listOptions.length;
  }

}
