package com.belreto.en.RallaVikToDo.rallavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.interiordesign.CartActivity;
import com.belreto.en.RallaVikToDo.interiordesign.ListAssetImageActivity;
import com.belreto.en.RallaVikToDo.license.data.LicenseDatabase;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.rallavik.entity.DecorationItem;
import com.belreto.en.RallaVikToDo.ui.DecorationActivity;
import com.belreto.qbitsapp.todo.cams.R;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.activity.model.Task;
import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** A table decoration is designed from a place's catalogue (category, product, picture, quantity), its cart reviewed and its quote exported; and a text of the card written and coloured. */
@RunWith(RobolectricTestRunner.class)
public class DecorationCardActivityTest {

    private BackendStandIn backend;
    /** The catalogue's picture host (loopback). */
    private HttpServer pictures;
    /** The licence's place (other tests expect none). */
    private Task place;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        pictures = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", png);
        pictures.createContext("/", ex -> {
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        pictures.start();
        // Picasso's own manifest provider (not merged here) gives it its context in the app.
        try { Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build()); } catch (IllegalStateException set) { }
    }

    @After
    public void tearDown() {
        if (place != null) LicenseDatabase.getPlaceTable().delete(place);
        pictures.stop(0);
        backend.stop();
    }

    @Test
    public void aTableIsDecoratedAndItsCartTotalled() throws Exception {
        // The user's licence has one place, whose catalogue has a category with one product.
        seedCatalogue("http://127.0.0.1:" + pictures.getAddress().getPort() + "/mantel.png");

        // CategoriesActivity.openDecorationCard: the category and the orientation (1, portrait).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DecorationCardActivity.class)
                .putExtra("Category", new Category()).putExtra("orientarion", 1);
        DecorationCardActivity card = Robolectric.buildActivity(DecorationCardActivity.class, open).setup().visible().get();
        DecorationCardActivity.cartItems.clear();

        // The catalogue button: categories of the place, then the category's products.
        tapMenu(card.mainToolbar, R.menu.floating_card, R.id.menu_img_list);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView categories = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_remove_permission);
        layout(categories).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shadowOf(card).peekNextStartedActivityForResult() != null);
        Intent images = shadowOf(card).getNextStartedActivityForResult().intent;
        assertEquals(ListAssetImageActivity.class.getName(), images.getComponent().getClassName());

        // The picture of the product is chosen and handed back.
        ListAssetImageActivity list = Robolectric.buildActivity(ListAssetImageActivity.class, images).setup().get();
        layout(list.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbnail).performClick();
        waitFor(list::isFinishing);
        shadowOf(card).receiveResult(images, Activity.RESULT_OK, shadowOf(list).getResultIntent());

        // Two copies of it on the table.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog quantity = ((DialogFragment) card.getSupportFragmentManager().findFragmentByTag("adapted_dialog")).getDialog();
        find(quantity.getWindow().getDecorView(), SeekBar.class).setProgress(1);
        ((AlertDialog) quantity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, card.motionView.getEntities().size());

        // One is tapped; its sheet adds two to the cart.
        tap(card.motionView, card.motionView.getWidth() / 2f, card.motionView.getHeight() / 2f);
        card.findViewById(R.id.img_info).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.numProductDialog)).setText("1");
        sheet.findViewById(R.id.addItemproduct).performClick();
        sheet.findViewById(R.id.bt_add_cart).performClick();
        assertEquals("2", DecorationCardActivity.badgeTextView.getText().toString());

        // The cart: 2 x 350, tax included.
        card.findViewById(R.id.img_carrito).performClick();
        Intent cartIntent = shadowOf(card).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), cartIntent.getComponent().getClassName());
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, cartIntent).setup().get();
        assertEquals("$ 700.00", ((TextView) cart.findViewById(R.id.txt_total)).getText().toString());
        assertEquals("$ 100.00", ((TextView) cart.findViewById(R.id.txt_iva)).getText().toString());

        // The design is exported: its picture, then the quote of its cart.
        tapMenu(card.homeToolbar, R.menu.floating_card_home, R.id.menu_subir_card);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent quote = shadowOf(card).getNextStartedActivity();
        assertEquals(DecorationActivity.class.getName(), quote.getComponent().getClassName());
        // (The quote screen shows the design's PNG, which Robolectric's legacy graphics cannot decode: its extras are checked.)
        assertEquals(700.0, quote.getDoubleExtra("monto", 0), 0.001);
        assertTrue(quote.getStringExtra("listaProdcutos").contains("Cantidad: 2\nNombre: Mantel"));
        assertTrue(new java.io.File(quote.getData().getPath()).length() > 0);
        // Saving the design sends its products and quantities for the design's activity.
        waitFor(() -> backend.requests().stream().anyMatch(r -> r.route.endsWith("catalog/activity/products")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.route.endsWith("catalog/activity/products")
                && r.body.contains("pr-1") && r.body.contains(card.activityId)));
    }

    @Test
    public void aTextIsWrittenAndColoured() throws Exception {
        // Text and colours: a text is added to the card, rewritten and coloured red in the colour wheel.
        LicensedState.apply();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DecorationCardActivity.class)
                .putExtra("Category", new Category()).putExtra("orientarion", 1);
        DecorationCardActivity card = Robolectric.buildActivity(DecorationCardActivity.class, open).setup().visible().get();
        tapMenu(card.mainToolbar, R.menu.floating_card, R.id.menu_add_text);
        DecorationItem text = (DecorationItem) card.motionView.getEntities().get(0);
        tap(card.motionView, text.getPosition().x, text.getPosition().y);
        assertEquals(text, card.motionView.getSelectedEntity());

        card.findViewById(R.id.text_entity_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View words = ((DialogFragment) card.getSupportFragmentManager().findFragmentByTag("adapter_text")).getView();
        ((TextView) words.findViewById(R.id.edit_texto)).setText("Feliz aniversario");
        words.findViewById(R.id.btn_aceptar).performClick();
        assertEquals("Feliz aniversario", text.getLayer().getText());

        card.findViewById(R.id.text_entity_color_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View colours = ((DialogFragment) card.getSupportFragmentManager().findFragmentByTag("adapted_dialog")).getView();
        View wheel = colours.findViewById(R.id.color_picker_view);
        // The rim dot at angle 0 of the 8-ring wheel: hue 0 at full saturation.
        float step = Math.min(wheel.getWidth(), wheel.getHeight()) / 2f / 8.5f;
        tap(wheel, wheel.getWidth() / 2f + 7 * step, wheel.getHeight() / 2f);
        colours.findViewById(R.id.btselect).performClick();
        assertEquals(0xFFFF0000, text.getLayer().getAppearance().getColor());
    }

    @Test
    public void twoCartLinesAreRemovedOneAfterTheOther() throws Exception {
        // Two products, one of each, are put in the cart; the cart's minus takes out the first line, then the second.
        LicensedState.apply();
        LicenseDatabase.getInstance();
        LicenseDatabase.getPlaceTable().deleteAll();
        place = new Task();
        place.setPlaceId(5501);
        LicenseDatabase.getPlaceTable().insert(place);
        String picture = "http://127.0.0.1:" + pictures.getAddress().getPort() + "/mantel.png";
        String product = " \"fichaTecnica\": \"" + picture + "\", \"views\": [{\"imageUrl\": \"" + picture + "\"}], \"itemId\": {\"status\": true, \"price\": \"350\", ";
        backend.seed(new StringReader("{\"bsd/cloud/rallavik-interiordesign-services-catalog-api/catalog/categories\":"
                + " [{\"id\": 77, \"name\": \"Manteles\", \"placeId\": \"5501\", \"hasChilds\": false}],"
                + " \"bsd/cloud/rallavik-interiordesign-services-catalog-api/catalog/categories/77/products\": ["
                + "{\"id\": \"pr-1\"," + product + "\"itemId\": \"i-1\", \"description\": \"Mantel\"}},"
                + "{\"id\": \"pr-2\"," + product + "\"itemId\": \"i-2\", \"description\": \"Camino\"}}],"
                + " \"v2/pos/5501/affiliations/types\": []}"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DecorationCardActivity.class)
                .putExtra("Category", new Category()).putExtra("orientarion", 1);
        sheetCard = Robolectric.buildActivity(DecorationCardActivity.class, open).setup().visible();
        DecorationCardActivity card = sheetCard.get();
        DecorationCardActivity.cartItems.clear();
        for (int row = 0; row < 2; row++) {
            tapMenu(card.mainToolbar, R.menu.floating_card, R.id.menu_img_list);
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog categories = ShadowDialog.getLatestDialog();
            layout(categories.findViewById(R.id.recycler_remove_permission)).findViewHolderForAdapterPosition(0).itemView.performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != categories && ShadowDialog.getLatestDialog().isShowing());
            RecyclerView products = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_remove_permission);
            layout(products).findViewHolderForAdapterPosition(row).itemView.performClick();
            Intent images = shadowOf(card).getNextStartedActivityForResult().intent;
            ListAssetImageActivity list = Robolectric.buildActivity(ListAssetImageActivity.class, images).setup().get();
            layout(list.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbnail).performClick();
            waitFor(list::isFinishing);
            shadowOf(card).receiveResult(images, Activity.RESULT_OK, shadowOf(list).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
            Dialog quantity = ((DialogFragment) card.getSupportFragmentManager().findFragmentByTag("adapted_dialog")).getDialog();
            ((AlertDialog) quantity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a second tap, not a double tap
            tap(card.motionView, card.motionView.getWidth() / 2f, card.motionView.getHeight() / 2f);
            card.findViewById(R.id.img_info).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            ((TextView) sheet.findViewById(R.id.numProductDialog)).setText("1");
            sheet.findViewById(R.id.bt_add_cart).performClick();
        }
        assertEquals(2, DecorationCardActivity.cartItems.size());

        card.findViewById(R.id.img_carrito).performClick();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, shadowOf(card).getNextStartedActivity()).setup().visible().get();
        RecyclerView lines = cart.findViewById(R.id.recycler_view);
        View second = layout(lines).findViewHolderForAdapterPosition(1).itemView;
        layout(lines).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_deleteItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        second.findViewById(R.id.bt_deleteItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, lines.getAdapter().getItemCount());
        assertTrue(DecorationCardActivity.cartItems.isEmpty());
    }

    @Test
    public void aSavedCardWithATextFirstOpensAgain() throws Exception {
        // A card whose first piece is a text is exported (which saves it), then opened again from its activity.
        LicensedState.apply();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DecorationCardActivity.class)
                .putExtra("Category", new Category()).putExtra("orientarion", 1);
        DecorationCardActivity card = Robolectric.buildActivity(DecorationCardActivity.class, open).setup().visible().get();
        tapMenu(card.mainToolbar, R.menu.floating_card, R.id.menu_add_text);
        String written = ((DecorationItem) card.motionView.getEntities().get(0)).getLayer().getText();
        tapMenu(card.homeToolbar, R.menu.floating_card_home, R.id.menu_subir_card);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // BottomsheetdialogFragment opens the activity's design with its id.
        backend.seed(new StringReader("{\"bsd/cloud/rallavik-interiordesign-services-catalog-api/catalog/activity/" + card.activityId + "/products\": {\"products\": []}}"));
        Intent again = new Intent(RuntimeEnvironment.getApplication(), DecorationCardActivity.class)
                .putExtra("Category", new Category()).putExtra("activity_Id", card.activityId);
        DecorationCardActivity reopened = Robolectric.buildActivity(DecorationCardActivity.class, again).setup().visible().get();
        waitFor(() -> !reopened.motionView.getEntities().isEmpty());
        assertEquals(written, ((DecorationItem) reopened.motionView.getEntities().get(0)).getLayer().getText());
    }

    private static void tapMenu(ViewGroup toolbar, int menuRes, int itemId) {
        // The floating toolbar shows one button per item of its menu, in menu order.
        android.view.Menu menu = new android.widget.PopupMenu(toolbar.getContext(), toolbar).getMenu();
        new android.view.MenuInflater(toolbar.getContext()).inflate(menuRes, menu);
        for (int i = 0, shown = 0; i < menu.size(); i++) {
            if (!menu.getItem(i).isVisible()) continue;
            if (menu.getItem(i).getItemId() == itemId) {
                toolbar.getChildAt(shown).performClick();
                return;
            }
            shown++;
        }
        throw new AssertionError("no menu item");
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Start: the user's licence has one place, whose catalogue has a category with one product, its
     * technical sheet at the given location.
     */
    private void seedCatalogue(String technicalSheet) throws Exception {
        LicensedState.apply();
        LicenseDatabase.getInstance(); // opened by the licence sync that stores the places
        LicenseDatabase.getPlaceTable().deleteAll();
        place = new Task();
        place.setPlaceId(5501);
        LicenseDatabase.getPlaceTable().insert(place);
        String picture = "http://127.0.0.1:" + pictures.getAddress().getPort() + "/mantel.png";
        backend.seed(new StringReader("{\"bsd/cloud/rallavik-interiordesign-services-catalog-api/catalog/categories\":"
                + " [{\"id\": 77, \"name\": \"Manteles\", \"placeId\": \"5501\", \"hasChilds\": false}],"
                + " \"bsd/cloud/rallavik-interiordesign-services-catalog-api/catalog/categories/77/products\": [{\"id\": \"pr-1\","
                + " \"fichaTecnica\": \"" + technicalSheet + "\", \"itemId\": {\"itemId\": \"i-1\", \"description\": \"Mantel\", \"price\": \"350\","
                + " \"status\": true}, \"views\": [{\"imageUrl\": \"" + picture + "\"}]}], \"v2/pos/5501/affiliations/types\": []}"));
    }

    /** The screen productSheet opened, closed after each test (it would keep receiving the catalogue's events). */
    private org.robolectric.android.controller.ActivityController<DecorationCardActivity> sheetCard;

    @After
    public void closeSheetCard() {
        if (sheetCard != null) sheetCard.pause().stop().destroy();
    }

    /**
     * Up to a product's sheet: the place's one product (its technical sheet at the given location) is put on
     * the table once, tapped, and its sheet opened from the info button. Returns the dialog shown last.
     */
    private Dialog productSheet(String technicalSheet) throws Exception {
        seedCatalogue(technicalSheet);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DecorationCardActivity.class)
                .putExtra("Category", new Category()).putExtra("orientarion", 1);
        sheetCard = Robolectric.buildActivity(DecorationCardActivity.class, open).setup().visible();
        DecorationCardActivity card = sheetCard.get();
        DecorationCardActivity.cartItems.clear();
        tapMenu(card.mainToolbar, R.menu.floating_card, R.id.menu_img_list);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView categories = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_remove_permission);
        layout(categories).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shadowOf(card).peekNextStartedActivityForResult() != null);
        Intent images = shadowOf(card).getNextStartedActivityForResult().intent;
        ListAssetImageActivity list = Robolectric.buildActivity(ListAssetImageActivity.class, images).setup().get();
        layout(list.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbnail).performClick();
        waitFor(list::isFinishing);
        shadowOf(card).receiveResult(images, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog quantity = ((DialogFragment) card.getSupportFragmentManager().findFragmentByTag("adapted_dialog")).getDialog();
        ((AlertDialog) quantity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(card.motionView, card.motionView.getWidth() / 2f, card.motionView.getHeight() / 2f);
        card.findViewById(R.id.img_info).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The product's sheet (productSheet) with its quantity cleared by the user. */
    private Dialog emptiedQuantitySheet() throws Exception {
        Dialog sheet = productSheet("http://127.0.0.1:" + pictures.getAddress().getPort() + "/ficha.png");
        ((TextView) sheet.findViewById(R.id.numProductDialog)).setText("");
        return sheet;
    }

    @Test
    public void anEmptiedQuantityAddsNothingToTheCart() throws Exception {
        // The user clears the sheet's quantity and taps add to cart.
        Dialog sheet = emptiedQuantitySheet();
        sheet.findViewById(R.id.bt_add_cart).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(DecorationCardActivity.cartItems.isEmpty());
    }

    @Test
    public void minusOnAnEmptiedQuantityShowsZero() throws Exception {
        // The user clears the sheet's quantity and taps minus.
        Dialog sheet = emptiedQuantitySheet();
        sheet.findViewById(R.id.deleteItemproduct).performClick();
        assertEquals("0", ((TextView) sheet.findViewById(R.id.numProductDialog)).getText().toString());
    }

    @Test
    public void plusOnAnEmptiedQuantityShowsOne() throws Exception {
        // The user clears the sheet's quantity and taps plus.
        Dialog sheet = emptiedQuantitySheet();
        sheet.findViewById(R.id.addItemproduct).performClick();
        assertEquals("1", ((TextView) sheet.findViewById(R.id.numProductDialog)).getText().toString());
    }

    @Test
    public void aProductWithoutTechnicalSheetPictureStillShowsItsSheet() throws Exception {
        // The product's technical sheet has an empty picture location.
        Dialog sheet = productSheet("");
        assertTrue(sheet.isShowing());
        assertEquals("Precio $ 350", ((TextView) sheet.findViewById(R.id.txt_precio)).getText().toString());
    }
}
