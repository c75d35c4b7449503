/*
 * RecyclerView adapter for a list of menu dishes. Each row shows a dish and how many of it are
 * already in MenuFragment.cartItems, and its holder drives the ordering dialogs. showComplements
 * opens a dialog for the complement package at a given index. Once the index reaches the package
 * count, it opens the detail dialog with quantity, notes and expandable ingredient and extra
 * lists. Confirming there calls addSelectedItem, which records the dish and posts a MenuItemData
 * event on the default EventBus. The origen, origenAcceeso and type values only decide which
 * controls are hidden.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.events.MenuItemData;
import com.belreto.en.RallaVikToDo.rallavik.model.Complementos;
import com.belreto.en.RallaVikToDo.rallavik.model.ComplementosIngredientes;
import com.belreto.en.RallaVikToDo.rallavik.model.Extras;
import com.belreto.en.RallaVikToDo.rallavik.model.Ingredientes;
import com.belreto.en.RallaVikToDo.rallavik.model.ItemMenu;
import com.belreto.en.RallaVikToDo.rallavik.model.MenuIngredientes;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.en.RallaVikToDo.rallavik.model.Options;
import com.belreto.en.RallaVikToDo.reservation.ExpandableExtrasAdapter;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListPlatilloAdapter extends RecyclerView.Adapter<ListPlatilloAdapter.PlatilloViewHolder> {
    Context context;
    /**
     * Passed unchanged to every bind: origenAcceeso 0 hides the button bar, and origen 1 hides the
     * add button and count.
     */
    int origen, origenAcceeso;
    /**
     * Compared with "FLWR" in the detail dialog to hide its plus and minus buttons.
     */
    String type;
    private List<ItemMenu> itemMenuList;
    /**
     * Grows by one entry per confirmed selection in addSelectedItem; the same dish can appear more
     * than once.
     */
    private List<ItemMenu> SelectItemMenu = new ArrayList<>();

    public ListPlatilloAdapter(Context context, List<ItemMenu> itemMenuList, int origen, int origenAcceeso, String type) {
        this.context = context;
        this.itemMenuList = itemMenuList;
        this.origen = origen;
        this.origenAcceeso = origenAcceeso;
        this.type = type;
    }

    private void setScaleAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }

    /**
     * Only asks RecyclerView to rebind the row; the backing list is unchanged, and the rebind
     * recomputes the row's count from the cart.
     */
    public void deleteItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return itemMenuList.size();
    }

    @Override
    public void onBindViewHolder(PlatilloViewHolder holder, int position) {
        ItemMenu itemMenu = itemMenuList.get(position);
        holder.bind(itemMenu, context, position, origen, origenAcceeso);
        holder.itemView.setTag(itemMenu);
        setScaleAnimation(holder.itemView);
    }

    @Override
    public PlatilloViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_carrito, viewGroup, false);
        return new PlatilloViewHolder(layoutView);
    }

    public class PlatilloViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView thumbnailView;
        public TextView priceView;
        public TextView descriptionView;
        public LinearLayout selectLayout;
        public TextView quantityView;
        public Button deleteButton, addButton;
        /**
         * Adapter position from the latest bind.
         */
        int position;
        /**
         * Created by showDetailDialog when the dish has ingredient or extra groups;
         * ConfirmSelectionListener reads the picked extras and ingredients from it.
         */
        ExpandableExtrasAdapter selectedItemsAdapter;
        View rootView;
        ExpandableListView expandableList;
        /**
         * Rebuilt by loadIngredientGroups for each detail dialog: group titles in display order,
         * and the options under each title in childrenMap.
         */
        List<String> groupTitles;
        HashMap<String, List<Options>> childrenMap;
        /**
         * Last value the plus or minus listener wrote to the dialog's quantity field.
         */
        int selectedCount = 0;
        /**
         * Cleared by the confirm and cancel listeners when a dialog closes.
         */
        boolean dialogOpen = false;
        LinearLayout buttonBar;
        /**
         * Complement choices handed to the detail dialog after the last package; the cancel
         * listeners and a confirm with a quantity replace it with a new empty list.
         */
        List<Options> selectedIngredients = new ArrayList<>();

        public PlatilloViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(com.belreto.bsdn900wallet.R.id.title);
            thumbnailView = (ImageView) itemView.findViewById(R.id.thumbnailheader);
            priceView = (TextView) itemView.findViewById(R.id.primero);
            descriptionView = (TextView) itemView.findViewById(R.id.description);
            selectLayout = (LinearLayout) itemView.findViewById(R.id.relative_select);
            quantityView = (TextView) itemView.findViewById(R.id.numPlatillos);
            deleteButton = (Button) itemView.findViewById(R.id.deleteItem);
            addButton = (Button) itemView.findViewById(R.id.addItem);
            rootView = itemView;
            buttonBar = (LinearLayout) itemView.findViewById(R.id.barrabotones);

        }

        public void bind(ItemMenu itemMenu, Context context, int position, int origen, int origenAcceso) {
            this.position = position;
            String urlGrande = itemMenu.getPicUrl();
            // Loads the dish picture resized to 400×300, with the placeholder drawable on failure.
            Picasso.get()
                    .load(urlGrande)
                    .resize(400, 300)
                    .error(R.drawable.icos_phpicture)
                    .into(thumbnailView);

            titleView.setText(itemMenu.getDishName());
            // The price string is shown as-is after "$ ", e.g. "45.5" becomes "$ 45.5" with no
            // rounding.
            String price = String.format("$ %1$s", itemMenu.getPrice());
            priceView.setText(price);
            descriptionView.setText(itemMenu.getDescription());
            // The row's count is display-only: the keyboard is hidden and the view cannot take
            // focus.
            AppUtils.hideKeyboard(context, quantityView);
            quantityView.setFocusableInTouchMode(false);
            quantityView.setFocusable(false);

            // origenAcceso 0 hides the whole button bar; origen 1 hides the add button and count,
            // and any other value shows them again on rebind.
            if(origenAcceso == 0){
                buttonBar.setVisibility(View.GONE);
            }
            if(origen == 1){
                addButton.setVisibility(View.GONE);
                quantityView.setVisibility(View.GONE);
            }else{
                addButton.setVisibility(View.VISIBLE);
                quantityView.setVisibility(View.VISIBLE);
            }

            // Collects the indexes of cart drafts whose menu id matches this dish. One match shows
            // its count, several show the sum (drafts of 2 and 3 show 5), and none shows 0.
            List<Integer> allOcurrencias = new ArrayList<>();
            boolean encontrado = false;
            int k = 0;
            if (MenuFragment.cartItems.size() > 0) {
                for (OrderDraft orderDraft : MenuFragment.cartItems) {
                    if (orderDraft.getMenuItem().getMenuId().equals(itemMenu.getMenuId())) {
                        quantityView.setText(String.valueOf(orderDraft.getCount()));
                        allOcurrencias.add(k);
                        encontrado = true;
                    }
                    k++;
                }

            } else {
                quantityView.setText(String.valueOf(0));
            }

            if (!encontrado) {
                quantityView.setText(String.valueOf(0));
            }

            int n = 0;
            if (allOcurrencias.size() > 1) {
                for (Integer valP : allOcurrencias) {
                    // Reads drafts by the indexes gathered above, so cartItems must not change
                    // between the two loops.
                    n = n + MenuFragment.cartItems.get(valP).getCount();
                }
                quantityView.setText(String.valueOf(n));
            }

            // Rows with a positive count are marked selected and turned light grey; a zero count
            // clears both, which also resets recycled rows.
            if (Integer.parseInt(quantityView.getText().toString()) > 0) {
                selectLayout.setSelected(true);
                selectLayout.setBackgroundColor(Color.LTGRAY);
            } else {
                selectLayout.setSelected(false);
                selectLayout.setBackgroundColor(Color.TRANSPARENT);
            }

            // Listeners are rebuilt on every bind, so they always refer to the dish currently in
            // this row.
            deleteButton.setOnClickListener(new AddDishClickListener(this, itemMenu));
            addButton.setOnClickListener(new ConfirmDishClickListener(this, context, itemMenu));
        }

        /**
         * Builds the dialog for one complement package: its title carries the package name with
         * the minimum and maximum counts, and its list holds one option per active ingredient.
         */
        private void showComplementDialog(Context context, ItemMenu itemMenu, Complementos complementPackage, int currentPosition, String menuItemTitle, String menuItemDescription) {
            Dialog selectionDialog = new Dialog(context, R.style.Theme_Dialog);
            selectionDialog.setContentView(R.layout.dialog_preorden_pedidos);
            TextView dialogTitle = (TextView) selectionDialog.findViewById(R.id.titulo_preorden);
            TextView itemTitleView = (TextView) selectionDialog.findViewById(R.id.title_c);
            TextView itemDescriptionView = (TextView) selectionDialog.findViewById(R.id.desc_c);
            itemTitleView.setText(menuItemTitle);
            itemDescriptionView.setText(menuItemDescription);
            RecyclerView recyclerView = (RecyclerView) selectionDialog.findViewById(R.id.recycle_preorden);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            List<Options> ingredientOptions = new ArrayList<>();
            String displayName = complementPackage.getDisplayName();
            String minIngredients = complementPackage.getMinIngredients();
            String maxIngredients = complementPackage.getMaxIngredients();
            dialogTitle.setText(displayName + " \n Seleccione  mínimo: " + minIngredients + "   máximo: " + maxIngredients);

            for (ComplementosIngredientes complementIngredient : complementPackage.getIngredients()) {
                // Ingredients whose active flag is the string "false" are left out; each option
                // carries the name, complement-ingredient id, group id and note.
                if (complementIngredient.getActive().equals("false")) continue;
                Ingredientes ingredientData = complementIngredient.getIngredient();
                Options option = new Options();
                option.setFirstValue(ingredientData.getName());
                option.setSecondValue(complementIngredient.getComplementIngredientsId());
                option.setThirdValue(complementIngredient.getComplementGroupId());
                option.setNote(ingredientData.getNote());
                ingredientOptions.add(option);
            }

            AdapterPreorderPedidos adapter = new AdapterPreorderPedidos(ingredientOptions, context);
            recyclerView.setAdapter(adapter);
            Button confirmButton = (Button) selectionDialog.findViewById(R.id.pre_aceptar);
            Button cancelButton = (Button) selectionDialog.findViewById(R.id.pre_cancelar);
            // Confirm hands the min and max strings, the dish and this package index to
            // ValidateSelectionClickListener; cancel hides the dialog and clears the gathered
            // choices.
            confirmButton.setOnClickListener(new ValidateSelectionClickListener(this, adapter, minIngredients, maxIngredients, context, itemMenu, currentPosition, selectionDialog));
            cancelButton.setOnClickListener(new CancelHideListener(this, selectionDialog));
            selectionDialog.setCanceledOnTouchOutside(false);
            selectionDialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
            selectionDialog.show();
        }

        /**
         * complementIndex selects the step. With no packages, the detail dialog opens with an
         * empty choice list; an index equal to the package count opens it with
         * selectedIngredients, and a lower index opens that package's dialog. E.g. with 2
         * packages, indexes 0 and 1 show package dialogs and 2 opens the detail dialog.
         */
        public void showComplements(Context context, ItemMenu itemMenu, int complementIndex) {
            List<Complementos> complementPackages = itemMenu.getComplements();
            if (complementPackages == null || complementPackages.size() == 0) {
                ArrayList<Options> noComplements = new ArrayList<>();
                showDetailDialog(context, itemMenu.getDishName(), itemMenu.getDescription(), itemMenu, noComplements);
            } else {
                if (complementPackages.size() == complementIndex) {
                    showDetailDialog(context, itemMenu.getDishName(), itemMenu.getDescription(), itemMenu, selectedIngredients);
                } else {
                    Complementos currentPackage = complementPackages.get(complementIndex);
                    showComplementDialog(context, itemMenu, currentPackage, complementIndex, itemMenu.getDishName(), itemMenu.getDescription());
                }
            }
        }

        /**
         * Builds the quantity dialog; selectedOptions travels through ConfirmSelectionListener to
         * addSelectedItem as the complement choices.
         */
        public void showDetailDialog(Context context, String title, String description, ItemMenu itemMenu, List<Options> selectedOptions) {
            Dialog detailDialog = new Dialog(context, R.style.Theme_Dialog);
            detailDialog.setContentView(R.layout.detalles_productos);
            expandableList = (ExpandableListView) detailDialog.findViewById(R.id.lista);
            TextView titleView = (TextView) detailDialog.findViewById(com.belreto.bsdn900wallet.R.id.title);
            titleView.setText(title);
            TextView descriptionView = (TextView) detailDialog.findViewById(R.id.desc);
            descriptionView.setText(description);
            EditText quantityEdit = (EditText) detailDialog.findViewById(R.id.numPlatillosDialog);
            AppUtils.hideKeyboard(context, quantityEdit);
            // Unlike the row's count, this field is editable, and the plus and minus listeners
            // parse it on each tap.
            quantityEdit.setFocusableInTouchMode(true);
            quantityEdit.setFocusable(true);
            final TextView notesView = (TextView) detailDialog.findViewById(R.id.textNotasPatillo);
            Button incrementButton = (Button) detailDialog.findViewById(R.id.addItemDialog);
            incrementButton.setOnClickListener(new IncrementQuantityListener(this, quantityEdit));
            Button decrementButton = (Button) detailDialog.findViewById(R.id.deleteItemDialog);
            decrementButton.setOnClickListener(new DecrementQuantityListener(this, quantityEdit));
            
            //Ocultar botones si el tipo es FLWR
            if(type.equals("FLWR")){
                incrementButton.setVisibility(View.GONE);
                decrementButton.setVisibility(View.GONE);
            }

            // Must run before the childrenMap check, since it rebuilds both group collections for
            // this dish.
            loadIngredientGroups(itemMenu);
            if (childrenMap.size() > 0) {
                selectedItemsAdapter = new ExpandableExtrasAdapter(context, groupTitles, childrenMap);
                expandableList.setAdapter(selectedItemsAdapter);
            } else {
                LinearLayout expandableLayout = (LinearLayout) detailDialog.findViewById(R.id.explandablelayout);
                // INVISIBLE hides the list area but keeps its space in the layout.
                expandableLayout.setVisibility(View.INVISIBLE);
            }

            Button confirmButton = (Button) detailDialog.findViewById(R.id.aceptar);
            Button cancelButton = (Button) detailDialog.findViewById(R.id.cancelar);
            // notesView fills the listener's priceView slot, so its text is what addSelectedItem
            // receives as totalPrice.
            confirmButton.setOnClickListener(new ConfirmSelectionListener(this, detailDialog, quantityEdit, itemMenu, notesView, selectedOptions));
            cancelButton.setOnClickListener(new CancelDismissListener(this, detailDialog));
            detailDialog.setCanceledOnTouchOutside(false);
            detailDialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
            detailDialog.show();
        }

        /**
         * Turns the dish's menu ingredients and extras into options. Ingredients need active other
         * than "false" and enabled "true", and required ones are flagged. Extras need active other
         * than "false" and carry their amount.
         */
        private void loadIngredientGroups(ItemMenu itemMenu) {
            groupTitles = new ArrayList<>();
            childrenMap = new HashMap<>();
            List<MenuIngredientes> menuIngredients = itemMenu.getMenuIngredients();

            List<Options> ingredientOptions = new ArrayList<>();
            for (MenuIngredientes menuIngredient : menuIngredients) {
                if (menuIngredient.getActive().equals("false")) continue;

                Ingredientes ingredientData = menuIngredient.getIngredient();
                if (ingredientData.getEnabled().equals("true")) {
                    Options option = new Options();
                    // The enabled flag is true for ingredient options and false for extras, which
                    // tells the two kinds apart within the options.
                    option.setEnabledFlag(true);
                    option.setFirstValue(ingredientData.getName());
                    option.setSecondValue(menuIngredient.getMenuIngredientId());
                    option.setNote(ingredientData.getNote());
                    if (menuIngredient.getRequired().equals("true")) {
                        option.setFlagged(true);
                    }
                    ingredientOptions.add(option);
                }
            }

            List<Extras> menuExtras = itemMenu.getExtras();
            List<Options> extraOptions = new ArrayList<>();
            for (Extras extra : menuExtras) {
                if (extra.getActive().equals("false")) continue;

                Ingredientes extraIngredient = extra.getIngredient();
                Options option = new Options();
                option.setFirstValue(extraIngredient.getName());
                option.setSecondValue(extra.getExtraId());
                option.setAmount(extra.getAmount());
                option.setEnabledFlag(false);
                option.setNote(extraIngredient.getNote());
                extraOptions.add(option);
            }

            // Group order is fixed: INGREDIENTES first when present, then EXTRAS. A dish with only
            // extras has EXTRAS at index 0, and one with neither leaves childrenMap empty.
            if (ingredientOptions.size() > 0) {
                groupTitles.add("INGREDIENTES");
                childrenMap.put(groupTitles.get(0), ingredientOptions);
                if (extraOptions.size() > 0) {
                    groupTitles.add("EXTRAS");
                    childrenMap.put(groupTitles.get(1), extraOptions);
                }
            } else if (extraOptions.size() > 0) {
                groupTitles.add("EXTRAS");
                childrenMap.put(groupTitles.get(0), extraOptions);
            }
        }

        /**
         * Records the dish and highlights targetView. It then posts a MenuItemData with the dish
         * price parsed to double, a true flag, the dish, the quantity, the passed price text and
         * the three option lists.
         */
        final void addSelectedItem(ItemMenu itemMenu, View targetView, String totalPrice, List<Options> complementSelections, List<Options> extraSelections, List<Options> ingredientSelections, int quantity) {
            SelectItemMenu.add(itemMenu);
            targetView.setSelected(true);
            targetView.setBackgroundColor(Color.LTGRAY);
            EventBus.getDefault().post(new MenuItemData(Double.parseDouble(itemMenu.getPrice()), true, itemMenu, quantity, totalPrice, complementSelections, extraSelections, ingredientSelections));
        }

    }
}
