/*
 * Lists the active items of one menu type and keeps a running order shared with the reservation
 * MenuFragment through its static fields: subtotal, total, badge count, cart entries and its
 * views. Item add and remove events arrive as MenuItemData through EventBus, which is registered
 * between onResume and onStop. Each event recomputes the total, the item count and the cart, then
 * updates both screens. For menu type FLWR an add opens the card/location dialog, whose steps
 * return through onActivityResult and flag the newest cart entry as sent or paid. After each
 * returned result the dialog reappears until both flags are set.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.adapters.ListPlatilloAdapter;
import com.belreto.en.RallaVikToDo.rallavik.events.MarkerThree;
import com.belreto.en.RallaVikToDo.rallavik.events.MenuItemData;
import com.belreto.en.RallaVikToDo.rallavik.model.DeliveryData;
import com.belreto.en.RallaVikToDo.rallavik.model.ItemMenu;
import com.belreto.en.RallaVikToDo.rallavik.model.Options;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.en.RallaVikToDo.rallavik.model.TypeMenu;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.waiter.TicketActivity;
import com.belreto.qbitsapp.todo.cams.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListaPlatilloActivity extends AppCompatActivity {
    TextView totalPriceView;
    TextView badgeTextView;
    TextView subtotalView;
    private RecyclerView menuRecycler;
    /**
     * Comes from the origenCarrito extra, defaulting to 0; addCarrito acts only when it is not 1,
     * and it is also handed to the adapter.
     */
    int cartOrigin;
    /**
     * Copied from ReservationActivity.originAccess in onCreate; a value of 0 hides the bottom bar.
     */
    int reservationMode;
    String menuType;
    /**
     * Request codes compared in onActivityResult: a result under 1000 carries back a photo Uri,
     * one under 1001 a delivery extra.
     */
    int imageRequestCode = 1000;
    int deliveryRequestCode = 1001;
    /**
     * Starts from the precio extra and is later overwritten with each recomputed total.
     */
    double subtotal = 0.0;
    private ListPlatilloAdapter adapter;

    private ImageView imageThumbnail;
    /**
     * Loads the menu type's picture into the thumbnail with Picasso, showing the warning icon when
     * loading fails.
     */
    private void loadThumbnail(String utl){
        Picasso.get()
                .load(utl)
                .error(R.drawable.icon_warning)
                .into(imageThumbnail);
    }


    /**
     * Pushes this screen's subtotal and item count into the reservation MenuFragment's views and
     * closes the screen. This happens only when cartOrigin is not 1; otherwise the click does
     * nothing.
     */
    public void addCarrito(View view){
        if (this.cartOrigin != 1){
            String subtotalStr = String.format("Subtotal:$ %1$s", subtotal);
            com.belreto.en.RallaVikToDo.reservation.MenuFragment.subtotalView.setText(subtotalStr);
            // Raises subtotal by 16 percent in place before showing it as the total, e.g. 100.0
            // becomes 116.0; the field keeps the raised value.
            subtotal += subtotal*0.16;
            subtotalStr = String.format("Total:$ %1$s", subtotal);
            com.belreto.en.RallaVikToDo.reservation.MenuFragment.totalView.setText(subtotalStr);
            com.belreto.en.RallaVikToDo.reservation.MenuFragment.badgeView.setText(badgeTextView.getText().toString());
            finish();
        }
    }

    /**
     * Posts ScreenClosingEvent before finishing, so that subscribers still registered can react to leaving
     * this list.
     */
    public void backActivity(View view) {
        ActivityCompat.finishAfterTransition(this);
        EventBus.getDefault().post(new com.belreto.en.RallaVikToDo.rallavik.events.ScreenClosingEvent());
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch works on the last entry of the shared cartItems list, the one appended by
        // the latest add event, so the list must not be empty here; with no entries, get(size - 1)
        // throws IndexOutOfBoundsException.
        if(requestCode == imageRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The returned Uri's path becomes a File stored on the newest cart entry, which is
                // then flagged as sent.
                File photoFile = new File(data.getData().getPath());
                com.belreto.en.RallaVikToDo.reservation.MenuFragment.cartItems.get(com.belreto.en.RallaVikToDo.reservation.MenuFragment.cartItems.size() - 1).setPhotoFile(photoFile);
                com.belreto.en.RallaVikToDo.reservation.MenuFragment.cartItems.get(com.belreto.en.RallaVikToDo.reservation.MenuFragment.cartItems.size() - 1).setSent(true);
            }
        }else if(requestCode == deliveryRequestCode){
            if(resultCode == Activity.RESULT_OK){
                // The delivery extra must hold a DeliveryData; it is stored as the entry's
                // callback and the entry is flagged as paid.
                DeliveryData delivery = (DeliveryData) data.getExtras().getSerializable("delivery");
                com.belreto.en.RallaVikToDo.reservation.MenuFragment.cartItems.get(com.belreto.en.RallaVikToDo.reservation.MenuFragment.cartItems.size() - 1).setCallback(delivery);
                com.belreto.en.RallaVikToDo.reservation.MenuFragment.cartItems.get(com.belreto.en.RallaVikToDo.reservation.MenuFragment.cartItems.size() - 1).setPaid(true);
            }
        }
        // Runs for any request code and result. While the newest entry lacks either flag, the
        // dialog is shown again with the finished option hidden; e.g. sent true and paid false
        // hides the card option and leaves only the location option.
        if(!com.belreto.en.RallaVikToDo.reservation.MenuFragment.cartItems.get(com.belreto.en.RallaVikToDo.reservation.MenuFragment.cartItems.size() - 1).getSent() || !com.belreto.en.RallaVikToDo.reservation.MenuFragment.cartItems.get(com.belreto.en.RallaVikToDo.reservation.MenuFragment.cartItems.size() - 1).getPaid()){
            showCardLocationDialog(com.belreto.en.RallaVikToDo.reservation.MenuFragment.cartItems.get(com.belreto.en.RallaVikToDo.reservation.MenuFragment.cartItems.size() - 1).getSent(),
                    com.belreto.en.RallaVikToDo.reservation.MenuFragment.cartItems.get(com.belreto.en.RallaVikToDo.reservation.MenuFragment.cartItems.size() - 1).getPaid());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void placeResponseList(MarkerThree markerThree){
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista_activity);
        totalPriceView = (TextView)findViewById(R.id.textview_precio);
        subtotalView = (TextView)findViewById(R.id.textview_subtotal);
        this.imageThumbnail = (ImageView)findViewById(R.id.thumbnail);
        this.menuRecycler = (RecyclerView) findViewById(R.id.recyclemenu);
        this.menuRecycler.setHasFixedSize(true);
        this.menuRecycler.setItemAnimator( new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager( this );
        this.menuRecycler.setLayoutManager(layoutManager);

        // The typeMenu extra is required: its picture URL feeds the thumbnail and its menu
        // supplies the list rows.
        TypeMenu typeMenu = (TypeMenu) getIntent().getParcelableExtra("typeMenu");
        menuType = getIntent().getStringExtra("type");
        loadThumbnail(typeMenu.getPicUrl());
        cartOrigin = getIntent().getIntExtra("origenCarrito",0);
        reservationMode = ReservationActivity.originAccess;
        // Only items whose active value equals the string "true" are listed. When the menu is
        // null, no adapter is set.
        if(typeMenu.getMenu() != null){
            for(ItemMenu itemMenu: typeMenu.getMenu()){
                if(itemMenu.getActive().equals("true")) {
                    items.add(itemMenu);
                }
            }
            // The adapter gets the filtered items list, which the event handler later searches by
            // menu id to find row positions; with a null menu no adapter exists.
            this.adapter = new ListPlatilloAdapter(this, items, cartOrigin, reservationMode, menuType);
            this.menuRecycler.setAdapter(this.adapter);
        }
        AppUtils2.runStartupChecks(this);
        LinearLayout lytbarra = findViewById(R.id.layoutbarra);
        LinearLayout lytCarrito = findViewById(R.id.layout_carrito);
        ImageView carritoIcon = findViewById(R.id.icon_badge_textview);
        carritoIcon.setImageResource(R.drawable.ic_carrito_negro);
        lytCarrito.setOnClickListener(new CartClickListener(this));
        TextView itemsView = findViewById(R.id.nombre_badge_textview);
        itemsView.setText("Productos");
        itemsView.setTextColor(getResources().getColor(com.belreto.bsdn900wallet.R.color.white));
        badgeTextView = findViewById(R.id.badge_textview);
        // The badge starts from the productos extra; placeResponseList parses this text as an int,
        // so it must hold a whole number.
        badgeTextView.setText(getIntent().getStringExtra("productos"));
        // Falls back to 0.0 when the precio extra is absent.
        subtotal = getIntent().getDoubleExtra("precio",0.0);

        String subAux = String.format("Total:$ %1$s", com.belreto.en.RallaVikToDo.reservation.MenuFragment.total);
        // Both values shown come from the reservation MenuFragment's static fields rather than the
        // extras. The total is formatted to two decimals, while the subtotal uses the double's
        // plain text, e.g. 12.5 shows as 12.5.
        totalPriceView.setText("Total: $ " + priceFormat.format(com.belreto.en.RallaVikToDo.reservation.MenuFragment.total));
        subAux = String.format("Subtotal:$ %1$s", com.belreto.en.RallaVikToDo.reservation.MenuFragment.subtotal);
        subtotalView.setText(subAux);
        if (reservationMode == 0){
            lytbarra.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning from another screen such as TicketActivity, the views are rebuilt from the
        // shared static totals and badge count, which that screen may have changed. The adapter,
        // when one exists, redraws every row.
        String subAux = String.format("Total:$ %1$s", priceFormat.format(com.belreto.en.RallaVikToDo.reservation.MenuFragment.total));
        totalPriceView.setText(subAux);
        subAux = String.format("Subtotal:$ %1$s", com.belreto.en.RallaVikToDo.reservation.MenuFragment.subtotal);
        subtotalView.setText(subAux);
        badgeTextView.setText(String.valueOf(com.belreto.en.RallaVikToDo.reservation.MenuFragment.badgeCount));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check is needed because onResume can run again without an onStop in between, and
        // EventBus rejects a second registration of the same subscriber; onStop unregisters.
        if (!EventBus.getDefault().isRegistered( this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
    /**
     * Field initializers run during construction whatever their position in the class, so items
     * and priceFormat exist before onCreate uses them; itemsTotal carries the last computed total
     * between events.
     */
    double itemsTotal = 0.0;
    List<ItemMenu> items = new ArrayList<>();
    DecimalFormat priceFormat =  new DecimalFormat("0.00");
    /**
     * Handles one add event (flag true) or remove event (flag false) for a menu item and keeps the
     * shared cart, totals and badge in step. Both branches find the item's row as the index of the
     * first items entry with the same menu id, or items.size() when none matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void placeResponseList(MenuItemData menuItemData) {
        double totalIngresado = itemsTotal;
        // The current count is read back from the badge text, so that text must be a valid integer
        // or parseInt throws NumberFormatException.
        int cantidad = Integer.parseInt(badgeTextView.getText().toString());
        String subtotalText = "";
        String total = "";
        DecimalFormat priceFormat =  new DecimalFormat("0.00");
        if(menuItemData.isFlag()){
            // The new total is amount times quantity, plus each extra's amount once, plus the
            // shared subtotal. For example, amount 50, quantity 2, extras 10 and 5 and subtotal
            // 200 give 100 + 15 + 200 = 315. Extra amounts must parse as doubles.
            itemsTotal = menuItemData.getAmount() * menuItemData.getIndex();
            for(Options options: menuItemData.getExtras()){
                itemsTotal = itemsTotal + Double.parseDouble(options.getAmount());
            }
            itemsTotal = com.belreto.en.RallaVikToDo.reservation.MenuFragment.subtotal + itemsTotal;//Todo revisar
            subtotalText = String.format("Subtotal:$ %1$s", priceFormat.format(itemsTotal));
            subtotalView.setText(subtotalText);
            total = String.format("Total:$ %1$s", priceFormat.format(itemsTotal));
            totalPriceView.setText(total);
            cantidad = cantidad + menuItemData.getIndex();
            badgeTextView.setText(String.valueOf(cantidad));
            // The same value goes to this screen, the static fields and MenuFragment's views, so
            // subtotal and total end up equal after the event.
            com.belreto.en.RallaVikToDo.reservation.MenuFragment.badgeCount = cantidad;
            com.belreto.en.RallaVikToDo.reservation.MenuFragment.subtotal = com.belreto.en.RallaVikToDo.reservation.MenuFragment.total = subtotal = itemsTotal;
            com.belreto.en.RallaVikToDo.reservation.MenuFragment.totalView.setText(total);
            com.belreto.en.RallaVikToDo.reservation.MenuFragment.subtotalView.setText(subtotalText);
            com.belreto.en.RallaVikToDo.reservation.MenuFragment.badgeView.setText(String.valueOf(cantidad));

            // Each add appends a new cart entry, even for an item already in the cart. The entry
            // carries the quantity, the menu item, the title as code, the event's items, extras
            // and options, and the menu type as comment.
            OrderDraft cartItem = new OrderDraft();

            cartItem.setCount(menuItemData.getIndex());
            cartItem.setMenuItem(menuItemData.getMenu());
            cartItem.setCode(menuItemData.getTitle());
            cartItem.setExtraItems(menuItemData.getItems());
            cartItem.setSelectedItems(menuItemData.getExtras());
            cartItem.setPendingItems(menuItemData.getOptions());
            cartItem.setComment(menuType);
            com.belreto.en.RallaVikToDo.reservation.MenuFragment.cartItems.add(cartItem);
            int posicion = 0;
            for(ItemMenu itemMenu: items){
                if(itemMenu.getMenuId().equals(menuItemData.getMenu().getMenuId())){
                    break;
                }
                posicion = posicion + 1;
            }
            adapter.notifyItemChanged(posicion);
            // For menu type FLWR only, the card/location dialog opens right after the add with
            // both options visible.
            if(menuType.equals("FLWR")){
                showCardLocationDialog(false, false);
            }
        }else{
            // Removal first counts the cart entries for this menu id. With more than one,
            // TicketActivity is opened in cart mode to handle them and nothing here changes.
            int numItems = 0;
            for(OrderDraft itemCarrito: com.belreto.en.RallaVikToDo.reservation.MenuFragment.cartItems){
                if(itemCarrito.getMenuItem().getMenuId().equals(menuItemData.getMenu().getMenuId())){
                    numItems = numItems + 1;
                }
            }
            if (numItems > 1){
                Intent intent = new Intent(this, TicketActivity.class);
                intent.putExtra("origen", "carrito");
                intent.putExtra("type", menuType);
                startActivity(intent);
                return;
            }
            int posicion = 0;
            for(ItemMenu itemMenu: items){
                if(itemMenu.getMenuId().equals(menuItemData.getMenu().getMenuId())){
                    break;
                }
                posicion = posicion + 1;
            }
            List<OrderDraft> order = new ArrayList<>();
            int index = 0;
            int count = 0;
            // Only the first matching entry is decremented by one. Index records its position and
            // count its new count; when no entry matches, count stays 0.
            for(OrderDraft itemCarrito: com.belreto.en.RallaVikToDo.reservation.MenuFragment.cartItems){
                if(itemCarrito.getMenuItem().getMenuId().equals(menuItemData.getMenu().getMenuId())){
                    itemCarrito.setCount(itemCarrito.getCount() - 1);
                    count = itemCarrito.getCount();
                    itemCarrito.getSelectedItems();
                    break;
                }
                index = index + 1;
            }
            // Removal subtracts one unit's amount from the shared subtotal, and subtracts the
            // extras only once the entry's count reaches 0. For example, subtotal 315, amount 50
            // and extras 15 give 265 while the count stays above 0, or 250 when it reaches 0.
            itemsTotal = com.belreto.en.RallaVikToDo.reservation.MenuFragment.subtotal - menuItemData.getAmount();//Todo revisar
            if(count == 0){
                menuItemData.getMenu();
                for(Options options: menuItemData.getExtras()){
                    itemsTotal = itemsTotal - Double.parseDouble(options.getAmount());
                }
            }

            // Displays and shared fields change only if the badge count stays non-negative, e.g.
            // count 1 minus quantity 2 leaves them all untouched.
            cantidad = cantidad - menuItemData.getIndex();
            if(cantidad >= 0){
                subtotalText = String.format("Subtotal:$ %1$s", priceFormat.format(itemsTotal));
                subtotalView.setText(subtotalText);
                total = String.format("Total:$ %1$s", priceFormat.format(itemsTotal));
                totalPriceView.setText(total);
                badgeTextView.setText(String.valueOf(cantidad));
                com.belreto.en.RallaVikToDo.reservation.MenuFragment.badgeCount = cantidad;
                com.belreto.en.RallaVikToDo.reservation.MenuFragment.subtotal = com.belreto.en.RallaVikToDo.reservation.MenuFragment.total = subtotal = itemsTotal;
                com.belreto.en.RallaVikToDo.reservation.MenuFragment.totalView.setText(total);
                com.belreto.en.RallaVikToDo.reservation.MenuFragment.subtotalView.setText(subtotalText);
                com.belreto.en.RallaVikToDo.reservation.MenuFragment.badgeView.setText(String.valueOf(cantidad));
            }

            // The cart entry is dropped only when its count reached 0, but the adapter's
            // deleteItem is called for the row in both cases.
            if (count == 0){
                com.belreto.en.RallaVikToDo.reservation.MenuFragment.cartItems.remove(index);
                adapter.deleteItem(posicion);
            }else{
                adapter.deleteItem(posicion);
            }
        }
    }
    /**
     * Builds and shows the card/location dialog. A true cardSent hides the card option, and a true
     * locationSent hides the location option and reveals the cancel button. Each option and the
     * cancel button gets a listener bound to this activity and the dialog.
     */
    private void showCardLocationDialog(boolean cardSent, boolean locationSent){
        Dialog cardLocationDialog;
        cardLocationDialog = new Dialog(this, R.style.Theme_Dialog);
        cardLocationDialog.setContentView(R.layout.dialog_card_location);

        LinearLayout cardLayout = cardLocationDialog.findViewById(R.id.layout_card);
        LinearLayout locationayout = cardLocationDialog.findViewById(R.id.layout_location);
        if(cardSent){
            cardLayout.setVisibility(View.GONE);
        }
        if(locationSent){
            locationayout.setVisibility(View.GONE);
        }
        cardLayout.setOnClickListener(new CardOptionListener(this, cardLocationDialog));
        locationayout.setOnClickListener(new LocationOptionListener(this, cardLocationDialog));
        Button cancelButtom = cardLocationDialog.findViewById(R.id.button_cancelar);
        if(locationSent){
            cancelButtom.setVisibility(View.VISIBLE);
        }
        cancelButtom.setOnClickListener(new DialogCancelListener(this, cardLocationDialog));


        cardLocationDialog.setCanceledOnTouchOutside(false);
        // Back presses and touches outside leave the dialog open, so it closes only through what
        // its listeners do.
        cardLocationDialog.setCancelable(false);
        //Animation for dialog
        Window window = cardLocationDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.CustomAnimations_slide;
        cardLocationDialog.show();
    }
}
