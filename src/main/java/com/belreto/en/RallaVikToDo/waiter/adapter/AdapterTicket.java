/*
 * Shows cart drafts as ticket rows in a RecyclerView. Each row gets its dish name, note, count,
 * option texts and a computed cost, plus click listeners bound to its position. The origen flag
 * picks the option model: per-line cart items or the option lists. Both models return the extras'
 * price so bind can add it to the cost. add and delete change a draft's count in place, and a
 * draft that drops below one is removed from MenuFragment.cartItems. The botones flag and the type
 * string decide which controls are shown.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.model.ComplementosIngredientes;
import com.belreto.en.RallaVikToDo.rallavik.model.Extras;
import com.belreto.en.RallaVikToDo.rallavik.model.MenuIngredientes;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderLineItem;
import com.belreto.en.RallaVikToDo.rallavik.model.Options;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.qbitsapp.todo.cams.R;

import java.text.DecimalFormat;
import java.util.List;

public class AdapterTicket extends RecyclerView.Adapter<AdapterTicket.TicketHolder> {
    public Context context;
    public List<OrderDraft> productCarritoList;
    /**
     * Passed to each bind; only the value "FLWR" keeps the card and location images visible.
     */
    String type;
    /**
     * When true, rows read options from the per-line cart model (bindOriginOptions); when false,
     * they read them from the option lists (bindLegacyOptions).
     */
    boolean origen = false;
    /**
     * When true, bind makes the button row and the edit button invisible.
     */
    boolean botones = false;

    public AdapterTicket(List<OrderDraft> productCarritoList, Context context, String type) {
        this.productCarritoList = productCarritoList;
        this.context = context;
        this.type = type;
    }

    public class TicketHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView description;
        public TextView quantity;
        private TextView cost;

        public Button deleteButton;
        public Button addButton;
        public TextView optionsText;
        public TextView extrasText;
        public TextView ingredientsText;
        public Button editButton;
        public LinearLayout buttonsLayout;
        private ImageView cardImage;
        private ImageView locationImage;

        /**
         * Builds the three option texts from the draft's cart lines and returns the sum of the
         * extras' prices. Entries are appended with no separator, so two complements read "Con:
         * QuesoSalsa". Complement prices are shown but not added to the total. Only extra prices,
         * parsed with Double.parseDouble, count toward the result, so a non-numeric extra price
         * throws.
         */
        private double bindOriginOptions(OrderDraft productCarrito) {
            double amountExtra = 0.0;
            String complementsText = "Con: ";
            String ingredientsText = "";
            String extrasTexto = "Extras: ";

            List<OrderLineItem> cartLines = productCarrito.getCartLines();

            // Each text is hidden first, so a recycled row does not keep showing a text from a
            // previous draft; a text is shown again only if some line fills it.
            this.optionsText.setVisibility(View.GONE);
            this.extrasText.setVisibility(View.GONE);
            this.ingredientsText.setVisibility(View.GONE);

            for (OrderLineItem line : cartLines) {
                ComplementosIngredientes complementIngredients = line.getComplementIngredients();
                if (complementIngredients != null) {
                    if (complementIngredients.getPrice() > 0.0) {
                        complementsText += complementIngredients.getIngredient().getName() + "(" + complementIngredients.getPrice() + ")";
                    } else {
                        complementsText += complementIngredients.getIngredient().getName();
                    }
                    this.optionsText.setVisibility(View.VISIBLE);
                }

                Extras extraIngredient = line.getExtraIngredient();
                if (extraIngredient != null) {
                    extrasTexto += extraIngredient.getIngredient().getName() + "(" + extraIngredient.getPrice() + ")";
                    this.extrasText.setVisibility(View.VISIBLE);
                    amountExtra += Double.parseDouble(extraIngredient.getPrice());
                }

                MenuIngredientes menuIngredient = line.getMenuIngredient();
                if (menuIngredient != null) {
                    ingredientsText += menuIngredient.getIngredient().getName();
                    this.ingredientsText.setVisibility(View.VISIBLE);
                }
            }

            // The texts are set even when hidden, e.g. "Extras: " alone when no line has an extra.
            this.optionsText.setText(complementsText);
            this.extrasText.setText(extrasTexto);
            this.ingredientsText.setText(ingredientsText);

            return amountExtra;
        }

        /**
         * Opens a ten-line editor prefilled with the draft's note (getCode2). Aceptar hands the
         * editor, draft and position to NoteDialogClickListener; Cancelar goes to
         * DialogCancelClickListener.
         */
        final void showNoteEditor(final OrderDraft code, final int position) {

            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AdapterTicket.this.context);
            final EditText editText = new EditText(AdapterTicket.this.context);
            editText.setLines(10);
            editText.setVerticalScrollBarEnabled(true);
            editText.setText(code.getCode2());
            builder.setTitle("Editar Nota");
            builder.setView(editText);
            builder.setPositiveButton("Aceptar", new NoteDialogClickListener(this, editText, code, position));
            builder.setNegativeButton("Cancelar", new DialogCancelClickListener(this));
            builder.setIcon(R.drawable.ic_border_color_black_18dp);
            builder.show();
        }

        /**
         * Builds the "Con:", "Sin:" and "Extras:" texts from the draft's extra, pending and
         * selected option lists. It returns the total of the selected items' amounts only. Each
         * non-empty list is joined with trailing commas and the last comma is cut off; e.g.
         * options A at "2.5" and B at "0" give "Con: A ($ 2.50),B". All amounts must parse as
         * doubles.
         */
        private double bindLegacyOptions(OrderDraft productCarrito) {
            double amountExtra = 0.0;
            DecimalFormat df = new DecimalFormat("0.00");
            List<Options> availableOptions = productCarrito.getExtraItems();
            String opciones = "";
            if (availableOptions != null) {
                if (availableOptions.size() > 0) {
                    opciones = "Con: ";
                    for (Options opcion : availableOptions) {
                        // Free options print without a price, while paid ones print with two
                        // decimals.
                        if (Double.parseDouble(opcion.getAmount()) > 0.0) {
                            opciones += opcion.getFirstValue() + " ($ " + df.format(Double.parseDouble(opcion.getAmount())) + "),";
                        } else {
                            opciones += opcion.getFirstValue() + ",";
                        }
                    }
                    // This runs only for a non-empty list, so there is always a trailing comma to
                    // drop.
                    opciones = opciones.substring(0, opciones.length() - 1);
                    this.optionsText.setText(opciones);
                    this.optionsText.setVisibility(View.VISIBLE);
                } else {
                    this.optionsText.setVisibility(View.GONE);
                }
            } else {
                this.optionsText.setVisibility(View.GONE);
            }

            List<Options> unavailableOptions = productCarrito.getPendingItems();
            String nooptions = "";
            if (unavailableOptions.size() > 0) {
                nooptions = "Sin: ";
                for (Options nopcion : unavailableOptions) {
                    nooptions += nopcion.getFirstValue() + ",";
                }
                nooptions = nooptions.substring(0, nooptions.length() - 1);
                this.ingredientsText.setText(nooptions);
                this.ingredientsText.setVisibility(View.VISIBLE);
            } else {
                this.ingredientsText.setVisibility(View.GONE);
            }

            List<Options> extraItems = productCarrito.getSelectedItems();
            String extras = "";
            if (extraItems != null) {
                if (extraItems.size() > 0) {
                    extras = "Extras: ";
                    for (Options extra : extraItems) {
                        // Selected-item amounts are printed as given, not reformatted, and each
                        // one is added to the returned extra total.
                        extras += extra.getFirstValue() + " ($ " + extra.getAmount() + "),";
                        amountExtra += Double.parseDouble(extra.getAmount());
                    }
                    extras = extras.substring(0, extras.length() - 1);
                    this.extrasText.setText(extras);
                    this.extrasText.setVisibility(View.VISIBLE);
                } else {
                    this.extrasText.setVisibility(View.GONE);
                }
            } else {
                this.extrasText.setVisibility(View.GONE);
            }

            return amountExtra;
        }

        /**
         * Fills one row and wires its listeners. Every listener captures this position, so a row
         * must be rebound after items shift for its buttons to act on the right draft.
         */
        public void bind(OrderDraft productCarrito, int position, Context context, String type) {
            //descripcion
            this.description.setText(productCarrito.getCode2());
            this.description.setOnClickListener(new ProductClickListener(this, productCarrito, position));

            //titulo
            this.title.setText(productCarrito.getMenuItem().getDishName());
            //cantidad
            this.quantity.setText(String.valueOf(productCarrito.getCount()));


            double amountExtra = 0.0;

            // Both paths set the visibility of all three option texts and return the extras'
            // total.
            if (!AdapterTicket.this.origen) {
                amountExtra = this.bindLegacyOptions(productCarrito);
            } else {
                amountExtra = this.bindOriginOptions(productCarrito);
            }

            DecimalFormat df = new DecimalFormat("0.00");

            // The cost is the count times the menu price, plus the extras' total added once and
            // not per unit; e.g. count 2, price "10" and extras 3.0 give 23.00.
            double total = (productCarrito.getCount() * Double.parseDouble(productCarrito.getMenuItem().getPrice())) + amountExtra;

            this.cost.setText(df.format(total));


            //click
            this.addButton.setOnClickListener(new EventTrueClickListener(this, position));
            this.deleteButton.setOnClickListener(new EventFalseClickListener(this, position));

            this.editButton.setOnClickListener(new ProductActionClickListener(this, productCarrito, position));

            // INVISIBLE keeps the space these views take, unlike GONE.
            if (AdapterTicket.this.botones) {
                this.buttonsLayout.setVisibility(View.INVISIBLE);
                this.editButton.setVisibility(View.INVISIBLE);

            }
            // A null type throws here. Any type other than "FLWR" hides both images, though they
            // still get the listeners set below.
            if (!type.equals("FLWR")) {
                this.cardImage.setVisibility(View.GONE);
                this.locationImage.setVisibility(View.GONE);

            }
            this.cardImage.setOnClickListener(new TicketSendClickListener(this, position));
            this.locationImage.setOnClickListener(new TicketCancelClickListener(this, position));


        }

        public TicketHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.txt_title);
            this.description = itemView.findViewById(R.id.txt_desc);
            this.quantity = itemView.findViewById(R.id.txt_numPlatillos);
            this.cost = itemView.findViewById(R.id.cost);
            this.deleteButton = itemView.findViewById(R.id.bt_deleteItem);
            this.addButton = itemView.findViewById(R.id.bt_addItem);
            this.optionsText = itemView.findViewById(R.id.txt_opciones);
            this.extrasText = itemView.findViewById(R.id.txt_Extras);
            this.ingredientsText = itemView.findViewById(R.id.txt_Ingredientes);
            this.editButton = itemView.findViewById(R.id.bt_edit_desc);
            this.buttonsLayout = itemView.findViewById(R.id.layout_buttons);
            this.cardImage = itemView.findViewById(R.id.card_imageview);
            this.locationImage = itemView.findViewById(R.id.location_imageview);
        }
    }

    @Override
    public TicketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from item_product_ticket without being attached to the parent, because
        // RecyclerView attaches them itself.
        return new TicketHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_ticket, parent, false));
    }

    @Override
    public void onBindViewHolder(TicketHolder holder, int position) {
        OrderDraft productCarrito = this.productCarritoList.get(position);
        holder.bind(productCarrito, position, this.context, type);
        // Tagging the view with its draft lets code that holds only the view find the item.
        holder.itemView.setTag(productCarrito);
    }

    @Override
    public int getItemCount() {
        return this.productCarritoList.size();
    }

    /**
     * Decrements the draft's count. At one or more the row is only redrawn; at zero the draft is
     * removed from MenuFragment.cartItems at this index, e.g. a count of 1 becomes 0 and the row
     * goes. The removal happens on that shared list, not on productCarritoList, so both must hold
     * the same drafts in the same order for getItemCount and later indexes to agree.
     */
    public void delete(int position) {
        OrderDraft productCarrito = this.productCarritoList.get(position);
        productCarrito.setCount(productCarrito.getCount() - 1);
        if (productCarrito.getCount() >= 1) {
            this.notifyItemChanged(position);

        } else {
            MenuFragment.cartItems.remove(position);
            this.notifyItemRemoved(position);
            // Rebinding every row refreshes the positions captured by the listeners of rows below
            // the removed one.
            notifyDataSetChanged();
        }

    }

    /**
     * Increments the count with no upper limit and redraws that row, so the quantity and cost
     * update.
     */
    public void add(int position) {
        OrderDraft productCarrito = this.productCarritoList.get(position);
        productCarrito.setCount(productCarrito.getCount() + 1);
        this.notifyItemChanged(position);
    }

    public boolean isOrigen() {
        return origen;
    }

    public void setOrigen(boolean origen) {
        this.origen = origen;
    }

    public boolean isBotones() {
        return botones;
    }

    public void setBotones(boolean botones) {
        this.botones = botones;
    }
}
