/*
 * On a dialog button press, saves the design, then reads the static cart into a quote total and a
 * text list of each product's quantity, name, SKU and price. It then starts DecorationActivity,
 * passing the category, activity id, affiliations as JSON, the list, the total and the exported
 * file as the intent's data URI.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.belreto.en.RallaVikToDo.interiordesign.model.IDCart;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.ui.DecorationActivity;
import com.google.gson.Gson;

import java.io.File;
import java.text.DecimalFormat;

class ExportDialogClickListener implements DialogInterface.OnClickListener {
    final DecorationCardActivity activity;
    final File file;

     ExportDialogClickListener(DecorationCardActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Running total of quantity times price across every cart item whose price parses without
        // error.
        double totalCantDouble = 0.0d;
        String lista = "\n";
        // saveDesign runs before the cart is read and before the next activity is started.
        this.activity.saveDesign();
        // The "0.00" pattern always prints two decimals; for example, 12.5 prints as 12.50.
        DecimalFormat formatCurrency = new DecimalFormat("0.00");
        int cantProducto = 0;
        // Builds the product list text and the total amount of the quote
        for (IDCart cartItem : DecorationCardActivity.cartItems) {
            // An item whose price fails to parse throws before the total is updated, so it is left
            // out of both the total and the list.
            try {
                cantProducto = cartItem.getQuantity();
                double precio = Double.parseDouble(cartItem.getEntry().getProduct().getItem().getPrice());
                // For example, quantity 3 at price "19.99" adds 59.97 to the total.
                totalCantDouble += ((double) cantProducto) * precio;
                lista = ((((((new StringBuilder(String.valueOf(lista))
                        .append("Cantidad: ")
                        .append(String.valueOf(cantProducto)))
                        .append("\n")
                        .append("Nombre: ")
                        .append(cartItem.getEntry().getProduct().getItem().getDescription()))
                        .append("\n")
                        .append("SKU: ")
                        .append(cartItem.getEntry().getProduct().getItem().getSku()))
                        .append("\n")
                        .append("Precio: ")
                        .append("$ ")
                        .append(formatCurrency.format(Double.parseDouble(cartItem.getEntry().getProduct().getItem().getPrice()))))
                        .append("\n\n"))).toString();
            } catch (Exception ignored) {
            }
        }
        // Gson serializes the activity's placeAffiliations into the JSON string passed as the
        // affiliation extra.
        String json = new Gson().toJson(this.activity.placeAffiliations);
        Category category = (Category) this.activity.getIntent().getSerializableExtra("Category");
        Intent intent = new Intent(this.activity, DecorationActivity.class);
        intent.putExtra("Category", category);
        intent.putExtra("activityId", this.activity.activityId);
        intent.putExtra("affiliation", json);
        intent.putExtra("listaProdcutos", lista);
        intent.putExtra("monto", totalCantDouble);
        // The exported file goes as a file URI in the intent's data, not as an extra.
        intent.setData(Uri.fromFile(this.file));
        this.activity.startActivity(intent);
    }
}
