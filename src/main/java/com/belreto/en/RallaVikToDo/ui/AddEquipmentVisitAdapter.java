/*
 * An adapter that shows a list of equipment-category labels as rows, and a loader for all computer
 * and vehicle records, which it reads from the DatabaseHelper tables when it is built. Each bound
 * row gets an icon chosen by its position and a click listener that is given the holder and that
 * position. The two dialog methods show the same dialog layout with its header hidden. One puts
 * the stored computer list in a nested list, the other the vehicle list. Each wires the dialog's
 * two buttons to listener objects that receive this adapter and the dialog.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Computer;
import com.belreto.en.RallaVikToDo.model.Vehicle;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class AddEquipmentVisitAdapter extends RecyclerView.Adapter<AddEquipmentVisitAdapter.EquipmentViewHolder> {

    /**
     * The row labels; the row count and the text of each row come only from this list, which is
     * kept by reference as the caller passed it.
     */
    List<String> listEquipo;
    /**
     * The initializer is replaced in the constructor; the same list object is passed to
     * VisitasAdapter and returned by getEquipoComputoList.
     */
    List<Computer> equipoComputoList = new ArrayList<>();
    List<Vehicle> equipoVehiculoList = new ArrayList<>();
    Context context;

    public AddEquipmentVisitAdapter(List<String> listEquipo, Context context) {
        this.listEquipo = listEquipo;
        this.context = context;

        // Both tables are read once, here; nothing in this class reloads them.
        equipoComputoList = DatabaseHelper.getEquipoComputoTable().getAll();
        equipoVehiculoList = DatabaseHelper.getEquipoVehiculoTable().getAll();
    }

    @NonNull
    @Override
    public EquipmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_calendar, parent, false);
        return new EquipmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddEquipmentVisitAdapter.EquipmentViewHolder holder, int position) {
        // The position indexes the label list directly, and the label is also stored as the row
        // view's tag.
        String item = listEquipo.get(position);
        holder.bind(item, position);
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return listEquipo.size();
    }


    public class EquipmentViewHolder extends RecyclerView.ViewHolder {
        /**
         * An explicit handle on the enclosing adapter, kept with each holder.
         */
        final AddEquipmentVisitAdapter adapter = AddEquipmentVisitAdapter.this;
        TextView title;
        ImageView icon;
        View rootView;

        public EquipmentViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.thumbnail_next);
            title = (TextView) itemView
                    .findViewById(com.belreto.bsdn900wallet.R.id.title);
            rootView = itemView;
        }

        public void bind(String item, int position) {
            title.setText(item);
            icon.setVisibility(View.GONE);
            // Only position 0 gets ic_misequipos; for a three-label list, positions 1 and 2 both
            // get ic_misvehiculos.
            if(position == 0){
                icon.setImageResource(R.drawable.ic_misequipos);
            }else{
                icon.setImageResource(R.drawable.ic_misvehiculos);
            }

            // A fresh listener is set on every bind, because recycled holders move to new
            // positions and must not keep the position of their previous row.
            rootView.setOnClickListener(new EquipmentPickListener(this, position));
        }
    }

    /**
     * Shows a dialog listing the computer equipment.
     */
    final void dialogComputo() {

        // A new dialog is built on each call, so repeated calls show separate dialogs that share
        // the same computer list.
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_preorden_pedidos);

        // Hide title and description
        TextView title = (TextView) dialog.findViewById(R.id.title_c);
        title.setVisibility(View.GONE);
        TextView desc = (TextView) dialog.findViewById(R.id.desc_c);
        desc.setVisibility(View.GONE);

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycle_preorden);
        // Fixed size is set because the list sits inside the fixed dialog layout rather than
        // resizing with its contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // specify an adapter
        VisitasAdapter mAdapter = new VisitasAdapter(equipoComputoList, context);
        recyclerView.setAdapter(mAdapter);

        // button listeners
        Button buttonAcept = (Button) dialog.findViewById(R.id.pre_aceptar);
        Button buttonCancel = (Button) dialog.findViewById(R.id.pre_cancelar);
        // Both listeners get this adapter and the dialog, so the actions they take can reach the
        // adapter's lists as well as the dialog.
        buttonAcept.setOnClickListener(new AddEquipmentCancelListener(this, dialog));
        buttonCancel.setOnClickListener(new AddEquipmentDismissListener(this, dialog));

        // The window animation is set before show() so that it applies when the dialog first
        // appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;

        dialog.show();
    }

    /**
     * Builds the same dialog as dialogComputo, but lists the vehicle records through
     * VisitasVehiculoAdapter and wires the buttons to different listener classes.
     */
    final void dialogVehiculo() {

        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_preorden_pedidos);

        // Hide title and description
        TextView title = (TextView) dialog.findViewById(R.id.title_c);
        title.setVisibility(View.GONE);
        TextView desc = (TextView) dialog.findViewById(R.id.desc_c);
        desc.setVisibility(View.GONE);

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycle_preorden);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // specify an adapter
        VisitasVehiculoAdapter mAdapter = new VisitasVehiculoAdapter(equipoVehiculoList, context);
        recyclerView.setAdapter(mAdapter);

        // button listeners
        Button buttonAcept = (Button) dialog.findViewById(R.id.pre_aceptar);
        Button buttonCancel = (Button) dialog.findViewById(R.id.pre_cancelar);
        buttonAcept.setOnClickListener(new AddEquipmentHideListener(this, dialog));
        buttonCancel.setOnClickListener(new VehicleDialogCancelListener(this, dialog));

        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
        dialog.show();
    }

    /**
     * Returns the field itself, so changes made through it are seen by this adapter and by any
     * dialog list built from it.
     */
    public List<Computer> getEquipoComputoList() {
        return equipoComputoList;
    }

    public List<Vehicle> getEquipoVehiculoList() {
        return equipoVehiculoList;
    }
}
