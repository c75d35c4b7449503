/*
 * Lets a user compose a decorated card on a MotionView canvas, with image entities that can carry
 * product and table data and text entities that carry text, font, size and color. Content comes
 * from the camera, the gallery, a product picker started for a result, cloud calls whose answers
 * come back as EventBus events on the main thread, and designs stored locally that loadDesign
 * rebuilds. Entities are added by posting runnables to motionView, so they run on the UI thread
 * after any pending layout. saveDesign stores the first entity as a parent row whose alias ends
 * with the orientation, the other entities as child rows that point at the parent's id, and an
 * optional photo row; it also sends the cart to the cloud. The static cartItems and badgeTextView
 * are shared by every instance and are reset when the user presses back.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.model.Task;
import common.internal.logging.Logger2;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.interiordesign.InteriorDesignSelector;
import com.belreto.en.RallaVikToDo.interiordesign.ListAssetImageActivity;
import com.belreto.en.RallaVikToDo.interiordesign.adapters.AdapterRelation;
import com.belreto.en.RallaVikToDo.interiordesign.events.LayoutRequest;
import com.belreto.en.RallaVikToDo.interiordesign.events.CategoriesRequest;
import com.belreto.en.RallaVikToDo.interiordesign.events.ProductsRequest;
import com.belreto.en.RallaVikToDo.interiordesign.events.TableHolder;
import com.belreto.en.RallaVikToDo.interiordesign.events.TextRequest;
import com.belreto.en.RallaVikToDo.interiordesign.model.ActivityProducts;
import com.belreto.en.RallaVikToDo.interiordesign.model.IDCart;
import com.belreto.en.RallaVikToDo.interiordesign.model.IDProducts;
import com.belreto.en.RallaVikToDo.interiordesign.model.IDViews;
import com.belreto.en.RallaVikToDo.interiordesign.model.Table;
import com.belreto.en.RallaVikToDo.interiordesign.model.DesignLayout;
import com.belreto.en.RallaVikToDo.interiordesign.model.ZoneLayout;
import com.belreto.en.RallaVikToDo.license.data.LicenseDatabase;
import com.belreto.en.RallaVikToDo.model.ActivityExtraData;
import com.belreto.en.RallaVikToDo.model.CardDetails;
import com.belreto.en.RallaVikToDo.model.DesignActivityModel;
import com.belreto.en.RallaVikToDo.multimedia.PhotoViewerActivity;
import com.belreto.en.RallaVikToDo.multimedia.ScaleBitmapTransformation;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.service.PaymentService;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.adapters.AdaptedDialogFragmentColor;
import com.belreto.en.RallaVikToDo.rallavik.adapters.AdapterDialogFragmentText;
import com.belreto.en.RallaVikToDo.rallavik.adapters.FontsAdapter;
import com.belreto.en.RallaVikToDo.rallavik.adapters.ZoneAdapter;
import com.belreto.en.RallaVikToDo.rallavik.entity.ActivityEntity;
import com.belreto.en.RallaVikToDo.rallavik.entity.DecorationItem;
import com.belreto.en.RallaVikToDo.rallavik.entity.DecorationStyle;
import com.belreto.en.RallaVikToDo.rallavik.entity.EntityFactory;
import com.belreto.en.RallaVikToDo.rallavik.entity.MotionEntity;
import com.belreto.en.RallaVikToDo.rallavik.entity.TextAppearance;
import com.belreto.en.RallaVikToDo.rallavik.events.UploadFailedEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.SizeHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.en.RallaVikToDo.rallavik.model.ReservationsZone;
import com.belreto.en.RallaVikToDo.rallavik.widget.MotionView;
import com.belreto.en.RallaVikToDo.rallavik.widget.SeekBarDialogFragment;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.CollectionUtils;
import com.belreto.en.RallaVikToDo.utils.IUtilList;
import com.belreto.en.RallaVikToDo.utils.MediaRecordSaver;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;
import com.github.rubensousa.floatingtoolbar.FloatingToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for the color, text and seek-bar dialogs it opens. Color dialogs opened
 * here pass target 0 for the selected text and 1 for the background, and onColorSelected treats
 * any target other than 0 as the background.
 */
public class DecorationCardActivity extends AppCompatActivity implements AdaptedDialogFragmentColor.ColorSelectListener,
        AdapterDialogFragmentText.TextSubmitListener, SeekBarDialogFragment.SeekBarListener {

    /**
     * Zona de mesa
     */
    private Dialog relationDialog;
    /**
     * Created in addImageEvent(CounterHolder) and dismissed in addImageEvent(SizeHolder); a null
     * value there is caught by that handler's try block.
     */
    private TabbedDecorationDialog tabbedDialog;
    /**
     * Layout
     */
    private ImageView imagePreview;
    /**
     * Canvas that holds every entity; the add methods post runnables to it, and the selection,
     * reordering and delete actions act on its selected entity.
     */
    MotionView motionView;
    private LinearLayout mainLayout;
    private LinearLayout optionsLayout;
    private LinearLayout sourceLayout;
    protected View textEditPanel;
    public View imageEditPanel;
    /**
     * Supplies the font list for showFontDialog and the default typeface for new text stickers; it
     * is created in onCreate before any sticker can be added.
     */
    EntityFactory entityFactory;
    FloatingToolbar mainToolbar;
    FloatingActionButton mainFab;
    FloatingToolbar homeToolbar;
    FloatingActionButton homeFab;
    /**
     * File of the current photo: either the capture target or the gallery copy. When non-null,
     * saveDesign adds a photo row; choosing a background color sets it back to null.
     */
    private File cameraFile = null;
    /**
     * RequestCode
     */
    private static final int TAKE_PHOTO_REQUEST = 1;
    private static final int EDIT_PHOTO_REQUEST = 10;
    private static final int PICK_FROM_GALLERY = 3;
    /**
     * Datos de entrada
     */
    private String imagePath;
    /**
     * Shared progress dialog that loadZones and loadProducts replace. The event handlers and
     * showSavePreview dismiss it and assume it has already been set.
     */
    ProgressDialog progressDialog;
    /**
     * Product returned by the picker activity; onQuantitySelected attaches it to every copy it
     * adds.
     */
    IDProducts selectedProduct;
    public final int productRequestCode = 1004;
    private String fileName = "";
    /**
     * Only dismissed, in failed, and only when it is non-null.
     */
    private ProgressDialog loadingDialog = null;
    //imagen final
    private File savedFile = null;
    private String designId = "";
    /**
     * True when the intent carried a non-empty activity_Id. GenerateImageTask then processes the
     * rendered file at once instead of showing a preview.
     */
    boolean hasActivityId = false;
    /**
     * Current background color; it preselects the background color dialog and is updated by
     * onColorSelected.
     */
    private int backgroundColor = Color.WHITE;
    /**
     * Product catalogue that loadDesign and draw search by product id; it must be non-null before
     * either runs.
     */
    ArrayList<IDProducts> products;
    /**
     * contador de items en el carito
     */
    public static TextView badgeTextView;
    /**
     * Static cart shared across instances. Each line holds one entity and a quantity, at most one
     * line per product id, and onBackPressed clears it.
     */
    public static List<IDCart> cartItems = new ArrayList<>();
    /**
     * Bitmap decoded from the picker result when it is not replacing an image; onQuantitySelected
     * copies it once per requested item.
     */
    Bitmap pendingBitmap;
    Uri imageUri;
    File imageFile;
    /**
     * While this list is empty, each categories response starts a sync thread.
     */
    List<PlaceAffiliation> placeAffiliations = new ArrayList<>();
    long timeMillis = 0L;
    /**
     * Tables that can be linked to entities; a selected flag marks a table already in use, and
     * showRelationDialog offers only the unselected ones.
     */
    List<Table> relationItems = new ArrayList<>();
    String activityId = "";

    /**
     * Adds quantity entities, each with its own mutable copy of pendingBitmap so that no two
     * entities share one bitmap. A quantity of 0 adds nothing, and pendingBitmap must have been
     * set by the product result first.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onQuantitySelected(int quantity) {
        for (int count = 0; count < quantity; count++) {
            addProductImage(pendingBitmap.copy(pendingBitmap.getConfig(), true), selectedProduct);
        }
    }

    /**
     * Shows the technical sheet of the selected entity's product. A null product gives a toast, a
     * product without a sheet does nothing, and any exception (for example when nothing is
     * selected) is only logged.
     */
    final void showProductInfo() {
        MotionEntity motionEntity = motionView.getSelectedEntity();
        try {
            if (motionEntity.getProduct() == null) {
                Toast.makeText(this, "Disculpe no se encontr\u00f3 informaci\u00f3n de este producto", Toast.LENGTH_SHORT).show();
            } else if (motionEntity.getProduct().getTechnicalSheet() != null) {
                InteriorDesignSelector.INSTANCE.showDataSheet(this, motionEntity, "Ficha t\u00e9cnica", "Ficha t\u00e9cnica",
                        new InteriorDesignSelectionListener(this));
            }
        } catch (Exception e) {
            Logger2.log("Ficha tecnica:" + e.getMessage());
        }
    }

    /**
     * Opens the text dialog filled with the current text; the edited text comes back through
     * onTextSubmitted.
     */
    final void editSelectedText() {
        DecorationItem sticker = getSelectedTextEntity();
        if (sticker == null) {
            return;
        }
        AdapterDialogFragmentText.newInstance(sticker.getLayer().getText()).show(getSupportFragmentManager(), "adapter_text");
    }

    /**
     * Returns the selected entity only when it is a text entity. It returns null before motionView
     * is bound, when nothing is selected or when an image is selected, and every caller here
     * returns early on null.
     */
    @Nullable
    final DecorationItem getSelectedTextEntity() {
        if (motionView != null && motionView.getSelectedEntity() instanceof DecorationItem) {
            return (DecorationItem) motionView.getSelectedEntity();
        } else {
            return null;
        }
    }

    /**
     * Opens the color dialog for target 0, preset to the sticker's current color; the choice
     * arrives in onColorSelected.
     */
    final void showTextColorDialog() {
        DecorationItem sticker = getSelectedTextEntity();
        if (sticker == null) {
            return;
        }
        AdaptedDialogFragmentColor.newInstance(0, sticker.getLayer().getAppearance().getColor()).show(getSupportFragmentManager(), "adapted_dialog");
    }

    final void showBackgroundColorDialog() {
        AdaptedDialogFragmentColor.newInstance(1, backgroundColor).show(getSupportFragmentManager(), "adapted_dialog");
    }

    /**
     * Calls refresh after the size change so the sticker re-renders from its changed appearance,
     * then invalidate so the view redraws. decreaseTextSize mirrors this with the same step.
     */
    final void increaseTextSize() {
        DecorationItem sticker = getSelectedTextEntity();
        if (sticker != null) {
            sticker.getLayer().getAppearance().increaseSize(0.008f);
            sticker.refresh();
            motionView.invalidate();
        }
    }

    final void decreaseTextSize() {
        DecorationItem sticker = getSelectedTextEntity();
        if (sticker != null) {
            sticker.getLayer().getAppearance().decreaseSize(0.008f);
            sticker.refresh();
            motionView.invalidate();
        }
    }

    /**
     * For target 0, recolors the selected text if there is one. For any other target, paints both
     * the preview and the main layout, records the color, clears cameraFile so the next saveDesign
     * writes no photo row, and hides the photo preview.
     */
    @Override
    public void onColorSelected(int target, int color) {
        if (target == 0) {
            DecorationItem sticker = getSelectedTextEntity();
            if (sticker != null) {
                sticker.getLayer().getAppearance().setColor(color);
                sticker.refresh();
                motionView.bringToFront();
                motionView.invalidate();
            }
        } else {
            imagePreview.setBackgroundColor(color);
            mainLayout.setBackgroundColor(color);
            backgroundColor = color;
            cameraFile = null;
            imagePreview.setVisibility(View.GONE);
        }

    }

    /**
     * Updates and redraws only when the text really changed; submitting the same text leaves the
     * entity untouched.
     */
    @Override
    public void onTextSubmitted(String text) {
        DecorationItem sticker = getSelectedTextEntity();
        if (sticker != null) {
            DecorationStyle style = sticker.getLayer();
            if (!text.equals(style.getText())) {
                style.setText(text);
                sticker.refresh();
                motionView.bringToFront();
                motionView.invalidate();
            }
        }

    }

    /**
     * Fetches with GET and decodes only a 200 response. Any exception or an undecodable body
     * returns null, and the connection is disconnected on every path. The arguments come in
     * height, width order, but scaleBitmap takes width first, and the call below keeps that
     * mapping.
     */
    Bitmap downloadBitmap(String link, long height, long width) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(link);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            if (connection.getResponseCode() == 200) {
                InputStream in = connection.getInputStream();
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (bitmap == null) {
            return null;
        }
        // The decoded bitmap is handed to scaleBitmap, which recycles it when it produces a new
        // one, so only the returned bitmap stays usable.
        return scaleBitmap(bitmap, width, height);
    }

    /**
     * The response is delivered to DecorationsCallback.
     */
    void loadZoneTables(String designID, String type) {
        CloudApi.getInstance().getZoneTables(designID, type, new DecorationsCallback(this));
    }

    /**
     * Scales each axis on its own to the exact target, so the aspect ratio can change. For
     * example, 200x100 with width 400 and height 100 gives scale factors 2 and 1. The input is
     * recycled only when createBitmap returned a different object, because createBitmap can return
     * the source itself and recycling it would destroy the result.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, long width, long height) {
        int ancho = bitmap.getWidth();
        int alto = bitmap.getHeight();
        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale((float) width / ancho, (float) height / alto);
        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, ancho, alto, matrix, false);
        if (resizedBitmap != bitmap) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }

    /**
     * Downloads and decodes the image on a worker thread. BitmapResultHandler keeps the placement,
     * product, table, label and timestamp captured here so they can be applied with the bitmap
     * once it arrives.
     */
    public void addItemEntity(String image, float[] matrixValues, ZoneLayout.DesignPosition position, IDProducts product,
                              long height, long width, Table table, String label, long timestamp) {
        BitmapResultHandler callback = new BitmapResultHandler(this, matrixValues, position, product, table, label, timestamp);
        new ItemBitmapLoaderThread(this, image, height, width, callback).start();
    }

    /**
     * The view must already have a non-zero size, because createBitmap rejects a zero width or
     * height. A white fill stands in when the view has no background drawable.
     */
    private Bitmap getBitmapFromView(View view) {
        // Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        // Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            // has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            // does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        // return the bitmap
        return returnedBitmap;
    }

    /**
     * Duplicates the selected entity with a fresh mutable bitmap and the same matrix, position,
     * scale, angle, flip and product. The copy gets a new empty Table, an empty label and a
     * timestamp of 0, so it is not linked to the original's table. An entity must be selected.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final void motionEntityCopy() {
        MotionEntity entity = motionView.getSelectedEntity();
        Bitmap targetBitmap = entity.getBitmap().copy(entity.getBitmap().getConfig(), true);
        IDProducts product = entity.getProduct();
        Table table = new Table();
        addImageEntity(targetBitmap, entity.getMatrixValues(), entity.getLayer().getPositionX(), entity.getLayer().getPositionY(), entity.getLayer().getScale(), entity.getLayer().getAngle(), entity.getLayer().isFlipped(), product, table, "", 0L);
        Toast.makeText(this, "La imagen se a duplicado", Toast.LENGTH_SHORT).show();
    }

    /**
     * Wires the image-entity panel buttons. It also binds the static badgeTextView, so this must
     * run before addToCart or onBackPressed write to it.
     */
    private void initImageEntityListeners() {
        findViewById(R.id.img_flip_front).setOnClickListener(new DecorationFrontImageListener(this));
        findViewById(R.id.img_flip_back).setOnClickListener(new DecorationBackImageListener(this));
        findViewById(R.id.img_rotate).setOnClickListener(new Move3dClickListener(this));
        findViewById(R.id.img_previous).setOnClickListener(new PreviousImageClickListener(this));
        findViewById(R.id.img_next).setOnClickListener(new NextImageClickListener(this));
        findViewById(R.id.img_remove).setOnClickListener(new RemoveItemClickListener(this));
        findViewById(R.id.img_copy).setOnClickListener(new CopyEntityClickListener(this));
        findViewById(R.id.img_info).setOnClickListener(new ActionClickListener(this));
        findViewById(R.id.img_carrito).setOnClickListener(new DecorationCartClickListener(this));
        findViewById(R.id.img_products).setOnClickListener(new ProductsClickListener(this));
        findViewById(R.id.img_relation).setOnClickListener(new DecorationCardClickListener(this));
        ((ImageView) findViewById(R.id.icon_badge_textview)).setImageResource(R.drawable.ic_shopping_carrito);
        ((TextView) findViewById(R.id.nombre_badge_textview)).setVisibility(View.GONE);
        badgeTextView = findViewById(R.id.badge_textview);
    }

    /**
     * Asks for the zones of the first place in the license database, so an empty place table
     * throws at get(0). The progress dialog stays up until the response path dismisses it.
     */
    final void loadZones() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Obteniendo zonas...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        List<Task> placeTable = LicenseDatabase.getPlaceTable().getAll();
        CloudApi.getInstance().getZones(String.valueOf(placeTable.get(0).getPlaceId()), new ZonesCallback(this));
    }

    /**
     * selectedItem is a one-element array so that the item listener can write the choice and the
     * positive button can read it; -1 means nothing has been picked. The dialog cannot be
     * cancelled, so Aceptar is the only way out.
     */
    final void createDialogZones(List<ReservationsZone> dataSet) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.layout_list_tags, null);
        builder.setView(dialogView);

        final int[] selectedItem = {-1};

        final View listView = dialogView.findViewById(R.id.tag_list);
        final ZoneAdapter adapter = new ZoneAdapter(this, dataSet);
        ((ListView) listView).setAdapter(adapter);
        ((ListView) listView).setOnItemClickListener(new ZoneItemClickListener(this, adapter, selectedItem));

        builder.setPositiveButton("Aceptar", new ZoneDialogClickListener(this, selectedItem, dataSet));
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * This and the next four methods hand reordering and the 3D move to motionView, which applies
     * them to its selected entity.
     */
    final void move3dImageEntity() {
        motionView.move3d();
    }

    final void moveFrontImageView() {
        motionView.moveFront();
    }

    final void moveNextImageEntity() {
        motionView.moveNext();
    }

    final void movePreviousImageEntity() {
        motionView.movePrevious();
    }

    final void moverBackImageEntity() {
        motionView.moveBack();
    }

    /**
     * Failures such as having no selection are logged instead of thrown.
     */
    final void removeItem() {
        try {
            motionView.deleteSelected();
        } catch (Exception e) {
            Logger2.log("Design", e.getMessage());
        }
    }

    /**
     * Relaciones de productos
     */
    final void showRelationDialog() {
        // The predicate collects every unselected table into availableTables as a side effect; the
        // filter's own result is not used. If every table is selected or the list is empty, only a
        // toast is shown.
        final ArrayList<Table> availableTables = new ArrayList<>();
        CollectionUtils.filter(relationItems, new IUtilList<Table>() {
            @Override
            public boolean apply(Table table) {
                if (!table.isSelected()) {
                    availableTables.add(table);
                }
                return table.isSelected();
            }
        });
        if (availableTables.size() > 0) {
            relationDialog = new Dialog(this, R.style.Theme_Dialog);
            relationDialog.setContentView(R.layout.dialog_relation_design);
            RecyclerView recyclerView = relationDialog.findViewById(R.id.recycle_item_relation);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new ListDividerDecoration(DecorationCardActivity.this));
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(new AdapterRelation(availableTables, this));

            // The window attributes are copied and then widened to full width with wrapped height
            // before the dialog is shown, and the slide animation is applied to the same window.
            WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
            wlp.copyFrom(relationDialog.getWindow().getAttributes());
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            relationDialog.setCanceledOnTouchOutside(true);
            relationDialog.getWindow().setAttributes(wlp);
            relationDialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
            relationDialog.show();
        } else {
            Toast.makeText(this, "No tiene mesas disponible en el restaurante", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The progress dialog is created but not shown here. With several places the selector receives
     * it; with exactly one place, that place's id goes to PaymentService.sendCancel; with none,
     * only a toast appears.
     */
    final void loadProducts() {
        progressDialog = new ProgressDialog(this);
        List<Task> placeTable = LicenseDatabase.getPlaceTable().getAll();
        if (placeTable.size() > 0) {
            if (placeTable.size() > 1) {
                InteriorDesignSelector.INSTANCE.showPlaces(placeTable, this, progressDialog);
            } else {
                PaymentService.sendCancel(String.valueOf(placeTable.get(0).getPlaceId()));
            }
        } else {
            Toast.makeText(this, "Sin comercios asignados", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * For each entity whose table id matches the layout's, it sets the selected flag from
     * isOccupied and reloads the product image at the current bitmap size: view 1 when occupied,
     * view 0 otherwise. The reload runs on its own thread, so the size recorded next is read from
     * the entity right after that thread starts. All matching positions go out in one ZoneLayout
     * for the first place and the layout's zone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTable(LayoutRequest item) {
        DesignLayout layout = item.layout;
        List<MotionEntity> entities = motionView.getEntities();
        List<ZoneLayout.DesignPosition> designPositions = new ArrayList<>();
        for (MotionEntity entity : entities) {
            Table table = entity.getTable();

            if (table.getTableId().equals(layout.getTableId())) {

                Bitmap bitmap = entity.getBitmap();
                if (layout.isOccupied()) {
                    table.setSelected(layout.isOccupied());
                    reloadEntityImage(((IDViews) entity.getProduct().getViews().get(1)).getUrl(), bitmap.getHeight(), bitmap.getWidth(), entity);
                } else {
                    table.setSelected(layout.isOccupied());
                    reloadEntityImage(((IDViews) entity.getProduct().getViews().get(0)).getUrl(), bitmap.getHeight(), bitmap.getWidth(), entity);

                }
                Bitmap bitmap1 = entity.getBitmap();
                // Integer.valueOf requires the table id to be numeric. The entity's label is
                // passed as the position id.
                ZoneLayout.DesignPosition position = buildDesignPosition(entity.getMatrixValues(), entity.getLayer().getPositionX(), entity.getLayer().getPositionY(), entity.getLayer().getScale(), entity.getLayer().getAngle(), entity.getLayer().isFlipped(), entity.getLabel(), layout.isOccupied(), entity.getProduct().getProductId(), entity.getTimestamp(), bitmap1.getHeight(), bitmap1.getWidth(), Integer.valueOf(table.getTableId()));
                designPositions.add(position);
            }

        }
        List<Task> placeTable = LicenseDatabase.getPlaceTable().getAll();
        ZoneLayout zoneLayout = new ZoneLayout(placeTable.get(0).getPlaceId(), designPositions, layout.getZoneId());
        CloudApi.getInstance().sendZoneLayout(zoneLayout, new DecorationNetworkCallback(this));
    }

    /**
     * With no products it shows a toast. With one product it opens the picker directly with change
     * set to false, and the picked image returns through onActivityResult under
     * productRequestCode. With more, it lets the selector choose.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void productsResponse(ProductsRequest item) {
        progressDialog.dismiss();
        if (item.products.size() == 0) {
            Toast.makeText(this, "Sin productos", Toast.LENGTH_SHORT).show();
        } else if (item.products.size() == 1) {
            Intent intent = new Intent(this, ListAssetImageActivity.class);
            intent.putExtra("itemSelect", item.products.get(0));
            intent.putExtra("change", false);
            startActivityForResult(intent, productRequestCode);
        } else {
            InteriorDesignSelector.INSTANCE.showProducts(item.products, this);
        }

    }

    /**
     * Links the chosen table to the selected entity and marks the first relation item with the
     * same id as selected, so showRelationDialog will not offer that table again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemUpdate(TableHolder item) {
        relationDialog.dismiss();
        Table table = item.table;
        motionView.getSelectedEntity().setTable(table);
        for (Table relationItem : relationItems) {
            if (relationItem.getTableId().equals(table.getTableId())) {
                relationItem.setSelected(true);
                break;
            }
        }
    }

    /**
     * Starts the sync thread with the first category's place id only while placeAffiliations is
     * empty and at least one category arrived. It then dismisses the progress dialog and passes it
     * to the category selector.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemUpdate(CategoriesRequest items) {
        if (placeAffiliations.size() == 0 && items.categories.size() > 0) {
            startSyncThread(items.categories.get(0).getPlaceId());
        }
        progressDialog.dismiss();
        InteriorDesignSelector.INSTANCE.showCategories(items.categories, this, progressDialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemUpdate(TextRequest item) {
        progressDialog.dismiss();
        Toast.makeText(this, item.value, Toast.LENGTH_SHORT).show();
    }

    /**
     * Removes any fragment already tagged "dialog" in the same transaction, so only one tabbed
     * dialog is shown, and adds it to the back stack so that back closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addImageEvent(CounterHolder data) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack((String) null);
        tabbedDialog = new TabbedDecorationDialog();
        tabbedDialog.setPage(data.value);
        tabbedDialog.show(ft, "dialog");
    }

    /**
     * Stores item.height as quantity and asks for an amount only when it is positive. Exceptions,
     * such as tabbedDialog being null, are printed and ignored.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addImageEvent(SizeHolder item) {
        try {
            tabbedDialog.dismiss();
            quantity = item.height;
            if (quantity > 0) {
                SeekBarDialogFragment.newInstance("Cantidad de imagenes")
                        .show(getSupportFragmentManager(), "adapted_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int quantity = 0;
    /**
     * 1 means portrait and 2 means landscape. saveDesign appends this value to the parent alias.
     */
    int orientation = 1;

    /**
     * Returns a new filtered bitmap rotated by degree; the source is not recycled.
     */
    private static Bitmap rotateImage(Bitmap src, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

        return bmp;
    }

    /**
     * A content URI takes its rotation in degrees from the MediaStore ORIENTATION column. Any
     * other URI reads the EXIF tag from its path, and only the 90, 180 and 270 tags cause a
     * rotation, so every other value returns img unchanged.
     */
    public static Bitmap rotateImageIfRequired(Bitmap img, Context context, Uri selectedImage) throws IOException {

        if (selectedImage.getScheme().equals("content")) {
            String[] projection = {MediaStore.Images.ImageColumns.ORIENTATION};
            Cursor c = context.getContentResolver().query(selectedImage, projection, null, null, null);
            // The cursor is closed on both paths; a query returning null throws on
            // moveToFirst.
            if (c.moveToFirst()) {
                final int rotation = c.getInt(0);
                c.close();
                return rotateImage(img, rotation);
            }
            c.close();
            return img;
        } else {
            ExifInterface ei = new ExifInterface(selectedImage.getPath());

            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return rotateImage(img, 90);

                case ExifInterface.ORIENTATION_ROTATE_180:
                    return rotateImage(img, 180);

                case ExifInterface.ORIENTATION_ROTATE_270:
                    return rotateImage(img, 270);

                default:
                    return img;
            }
        }

    }

    /**
     * Renders the view to a new PNG with a random name and asks the media scanner to index it. On
     * IOException the error is logged and savedFile keeps whatever it held before, which may be
     * null.
     */
    private File saveBitMap(Context context, View drawView) {
        //create a file to write bitmap data
        try {
            fileName = AppUtils.randomUuid();
            savedFile = AppUtils.createPicturesFile(fileName);
            Bitmap bitmap = getBitmapFromView(drawView);
            savedFile.createNewFile();
            //write the bytes in file
            FileOutputStream fos = new FileOutputStream(savedFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, fos);
            fos.flush();
            fos.close();

            scanGallery(context, savedFile.getAbsolutePath());
        } catch (IOException io) {
            Logger2.log(io.getMessage());
        }
        return savedFile;
    }

    // used for scanning gallery
    private void scanGallery(Context cntx, String path) {
        try {
            MediaScannerConnection.scanFile(cntx, new String[]{path}, null,
                    new DecorationMediaScanListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The entity list must contain at least one entity, or get(0) throws. A new activityId is
     * generated only if none exists yet. An image entity's alias is its product id, or "0" without
     * a product. A text entity's alias is "textEntity|text|font|size|color"; for example, "Hola"
     * in font "roboto" at 0.075 in black becomes "textEntity|Hola|roboto|0.075|-16777216". A "|"
     * inside the text would shift the fields that loadDesign reads back.
     */
    final void saveDesign() {
        List<MotionEntity> activityEntities = motionView.getEntities();
        MotionEntity mayorEntity = activityEntities.get(0);
        float[] matrixValues = mayorEntity.getMatrixValues();
        if (activityId.isEmpty()) {
            activityId = AppUtils.randomUuid();
        }
        String aliasDesign;
        if (mayorEntity instanceof ActivityEntity) {
            if (mayorEntity.getProduct() != null) {
                aliasDesign = mayorEntity.getProduct().getProductId();
            } else {
                aliasDesign = "0";
            }
        } else if (mayorEntity instanceof DecorationItem) {
            DecorationItem decorationItem = ((DecorationItem) mayorEntity);
            aliasDesign = "textEntity" + "|" + decorationItem.getLayer().getText() + "|" + decorationItem.getLayer().getAppearance().getFontName() + "|" + String.valueOf(decorationItem.getLayer().getAppearance().getSize()) + "|" + String.valueOf(decorationItem.getLayer().getAppearance().getColor());

        } else {
            aliasDesign = "0";
        }

        // Appends the screen orientation (1 portrait, 2 landscape) to the parent alias; loadDesign
        // reads it back from the last segment.
        aliasDesign = aliasDesign + "|" + String.valueOf(orientation);
        CardDetails zona = buildCard(mayorEntity.getBitmap(), matrixValues, mayorEntity.getLayer().getPositionX(), mayorEntity.getLayer().getPositionY(), mayorEntity.getLayer().getScale(), mayorEntity.getLayer().getAngle(), mayorEntity.getLayer().isFlipped(), "", false, aliasDesign);
        // The child rows, the photo row and the cart upload are written only when the parent row
        // is inserted; the children use the parent's id as read back after the insert.
        if (DatabaseHelper.getDesignTable().insert(zona)) {

            DesignActivityModel desingActivityData = new DesignActivityModel(activityId, zona.getId(), AppUtils.currentTimeMillis());
            DatabaseHelper.getDesignActivityTable().insert(desingActivityData);
            activityEntities.remove(0);
            // Child aliases use the same rules as the parent's but get no orientation suffix, and
            // loadDesign strips the suffix only from the parent.
            for (MotionEntity item : activityEntities) {
                String alias;
                if (item instanceof ActivityEntity) {
                    if (item.getProduct() != null) {
                        alias = item.getProduct().getProductId();
                    } else {
                        alias = "0";
                    }
                } else if (item instanceof DecorationItem) {
                    DecorationItem decorationItem = ((DecorationItem) item);
                    alias = "textEntity" + "|" + decorationItem.getLayer().getText() + "|" + decorationItem.getLayer().getAppearance().getFontName() + "|" + String.valueOf(decorationItem.getLayer().getAppearance().getSize()) + "|" + String.valueOf(decorationItem.getLayer().getAppearance().getColor());

                } else {
                    alias = "0";
                }

                float[] values = item.getMatrixValues();
                CardDetails childCard = buildCard(item.getBitmap(), values, item.getLayer().getPositionX(), item.getLayer().getPositionY(), item.getLayer().getScale(), item.getLayer().getAngle(), item.getLayer().isFlipped(), zona.getId(), false, alias);
                DatabaseHelper.getDesignTable().insert(childCard);
            }

            // The photo row stores the file path as its alias, zeroed matrix values and true for
            // n. loadDesign restores rows whose isSoftDelete is true by loading their alias as a
            // file.
            if (cameraFile != null) {
                float[] values = {0, 0, 0, 0, 0, 0, 0, 0};
                CardDetails photoCard = buildCard(mayorEntity.getBitmap(), values, 0, 0, 0, 0, false, zona.getId(), true, cameraFile.getAbsolutePath());
                DatabaseHelper.getDesignTable().insert(photoCard);

            }
            // Each cart line becomes a product id and quantity pair, and the upload happens only
            // when there is at least one line.
            List<ActivityProducts.ProductQuantity> productQuantities = new ArrayList<>();
            for (IDCart product : cartItems) {
                productQuantities.add(new ActivityProducts.ProductQuantity(product.getEntity().getProduct().getProductId(), product.getQuantity()));
            }
            if (productQuantities.size() > 0) {
                ActivityProducts model = new ActivityProducts(activityId, productQuantities);
                CloudApi.getInstance().sendActivityProducts(model, new StorageCallback(this));
            }

        }
    }

    /**
     * Dismisses the loading dialog only when one is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void failed(UploadFailedEvent item) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * ItemSelectListener receives the same fonts list the adapter shows, so a clicked index maps
     * to the same font.
     */
    final void showFontDialog() {
        List fonts = entityFactory.getFonts();
        FontsAdapter fontsAdapter = new FontsAdapter(this, fonts, entityFactory);
        new AlertDialog.Builder(this).setTitle(R.string.select_font).setAdapter(fontsAdapter, new ItemSelectListener(this, fonts)).setNegativeButton("Cancelar", new DecorationCardCancelListener(this)).show();
    }

    /**
     * Requires a stored activity-to-design link and a parent row for activityId, and a non-null
     * products list. It applies the saved orientation before any entity is added.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void loadDesign(String activityId) {

        DesignActivityModel desingActivityDataList = DatabaseHelper.getDesignActivityTable().get(activityId);
        CardDetails solicitud = DatabaseHelper.getDesignTable().get(desingActivityDataList.getDesignId());
        designId = solicitud.getId();
        // The top-level alias ends in "|<orientation>", appended by saveDesign; the last segment is
        // read as the orientation, so an alias without a "|" throws here.
        String[] orientations = solicitud.getAlias().split("\\|");
        orientation = Integer.parseInt(orientations[orientations.length - 1]);
        if (orientation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Keeps everything before the last "|" as the alias, so the product-id lookup below
        // matches for image entities and text entities keep their segments.
        solicitud.setAlias(solicitud.getAlias().substring(0, solicitud.getAlias().lastIndexOf('|')));
        // The parent is put first in the list, so it is restored before its children.
        List<CardDetails> detalleSolicitudList = DatabaseHelper.getDesignTable().getAllByDesignId(solicitud.getId());
        detalleSolicitudList.add(0, solicitud);
        for (CardDetails detalleSolicitud : detalleSolicitudList) {

            if (!detalleSolicitud.isSoftDelete()) {
                // The eight stored matrix numbers are read back in order into a ten-slot array
                // whose last two slots are 0.
                float[] values = {detalleSolicitud.getLimit(), detalleSolicitud.getBalance(), detalleSolicitud.getSpent(), detalleSolicitud.getAvailable(), detalleSolicitud.getDailyLimit(), detalleSolicitud.getWeeklyLimit(), detalleSolicitud.getMonthlyLimit(), detalleSolicitud.getAnnualLimit(), 0, 0};
                if (detalleSolicitud.getAlias().contains("textEntity")) {
                    String[] decoration = detalleSolicitud.getAlias().split("\\|");
                    // The alias fields are read by position: 1 is the text, 2 the font, 3 the size
                    // as a float and 4 the color as an int after trimming.
                    addTextEntity(decoration[1], decoration[2], Integer.parseInt(decoration[4].trim()), Float.parseFloat(decoration[3]), values,
                            detalleSolicitud.getCashAdvance(), detalleSolicitud.getCashLimit(), detalleSolicitud.getCashBalance()
                            , detalleSolicitud.getCashSpent(), detalleSolicitud.isActive());
                } else {
                    // The product is found by an exact match between the alias and a product id;
                    // with no match, the entity is added with a null product.
                    IDProducts producto = null;
                    for (IDProducts item : products) {
                        if (detalleSolicitud.getAlias().equals(item.getProductId())) {
                            producto = item;
                            break;
                        }
                    }
                    Table table = new Table();
                    addImageEntity(UtilActivity.INSTANCE.getImage(detalleSolicitud.getImage()), values, detalleSolicitud.getCashAdvance(), detalleSolicitud.getCashLimit(), detalleSolicitud.getCashBalance()
                            , detalleSolicitud.getCashSpent(), detalleSolicitud.isActive(), producto, table, "", 0L);
                }
            } else {
                addImageFromFile(new File(detalleSolicitud.getAlias()), imagePreview);
            }
        }

    }

    /**
     * Spreads the first eight matrix values into the position; the id argument receives the entity
     * label.
     */
    private ZoneLayout.DesignPosition buildDesignPosition(float[] values, float positionX, float positionY, float scale, float angle, boolean flipped, String id, boolean isLocked, String producto_id, long time, long height, long width, int table_id) {
        return new ZoneLayout.DesignPosition(id, values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7], positionX, positionY, scale, angle, flipped, isLocked, producto_id, time, height, width, table_id);
    }

    /**
     * Converts the bitmap to bytes and spreads values[0] through values[7], so the array must hold
     * at least eight entries. The row starts with an empty id, and both timestamps are taken at
     * build time.
     */
    private CardDetails buildCard(Bitmap bitmap, float[] values, float positionX, float positionY, float scale, float angle, boolean flipped, String idActivity, boolean n, String aliasDesing) {
        return new CardDetails("", UtilActivity.INSTANCE.getBytes(bitmap), values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7], positionX, positionY, scale, angle, flipped, false, idActivity, n, aliasDesing, AppUtils.currentTimeMillis(), AppUtils.utcTimestampMinute());
    }

    /**
     * Posting to motionView runs the creation on the UI thread after any pending layout, when the
     * view's size is known.
     */
    protected void addTextEntity(String text, String font, int color, float size, float[] matrixValues, float finalMoveX, float finalMoveY, float finalScale, float finalAngle, boolean finalIsFlipped) {
        CreateDecorationRunnable pendingCam = new CreateDecorationRunnable(this, text, font, color, size, finalMoveX, finalMoveY, finalScale, finalAngle, finalIsFlipped, matrixValues);
        motionView.post(pendingCam);
    }

    /**
     * Builds a text layer from stored values: color, size and font name on the appearance, then
     * the text.
     */
    DecorationStyle buildTextStyle(String text, String fontName, int color, float size) {
        DecorationStyle style = new DecorationStyle();
        TextAppearance textAppearance = new TextAppearance();
        textAppearance.setColor(color);
        textAppearance.setSize(size);
        textAppearance.setFontName(fontName);
        style.setAppearance(textAppearance);
        style.setText(text);
        return style;
    }

    /**
     * New text starts black at size 0.075 with the factory's default typeface and placeholder
     * text.
     */
    private DecorationStyle createDefaultTextStyle() {
        DecorationStyle style = new DecorationStyle();
        TextAppearance textAppearance = new TextAppearance();
        textAppearance.setColor(Color.BLACK);
        textAppearance.setSize(0.075f);
        textAppearance.setFontName(entityFactory.getTypeface());
        style.setAppearance(textAppearance);
        style.setText("Escribe aqui tu mensaje....");
        return style;
    }

    /**
     * The sticker is sized from the view's current width and height, so the view must already be
     * laid out. Halving y moves it upward; for example, a y position of 800 becomes 400.
     */
    protected void addTextSticker() {
        DecorationStyle style = createDefaultTextStyle();
        MotionEntity entity = new DecorationItem(style,
                motionView.getWidth(), motionView.getHeight(), entityFactory);
        motionView.addEntity(entity);
        PointF centerPos = entity.getPosition();
        centerPos.y *= 0.5f;
        entity.setPosition(centerPos);
        motionView.bringToFront();
        motionView.invalidate();

    }

    /**
     * Posted so that the sticker is built after motionView has its size.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addProductImage(Bitmap bitmap, IDProducts producto) {
        StickerAddRunnable runnable = new StickerAddRunnable(this, bitmap, producto);
        motionView.post(runnable);
    }

    /**
     * Posted like the other add methods; the placement, product, table, label and timestamp are
     * applied when the runnable runs.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    final void addImageEntity(Bitmap copy, float[] dummyMatrixValues, float finalMoveX, float finalMoveY, float finalScale, float finalAngle, boolean finalIsFlipped, IDProducts product, Table table1, String label, long timestamp) {
        StickerCreationTask runnable = new StickerCreationTask(this, finalMoveX, finalMoveY, finalScale, finalAngle, finalIsFlipped,
                copy, dummyMatrixValues,
                product,
                table1,
                label,
                timestamp);
        motionView.post(runnable);
    }

    /**
     * A quantity of 0 is ignored. A product already in the cart has the quantity added to its
     * line; for example, 2 of A plus 3 more of A gives 5. Otherwise a new line that references
     * this entity is created. The badge then shows the sum of all lines. The entity must carry a
     * product.
     */
    void addToCart(MotionEntity motionEntity, int quantity) {
        if (quantity == 0) {
            return;
        }
        boolean encontrado = false;
        for (IDCart item : cartItems) {
            if (item.getEntity().getProduct().getProductId().equals(motionEntity.getProduct().getProductId())) {
                item.setQuantity(item.getQuantity() + quantity);
                encontrado = true;
                break;
            }
        }
        if (!encontrado) {
            IDCart item = new IDCart();
            item.setQuantity(quantity);
            item.setEntity(motionEntity);
            cartItems.add(item);
        }
        int countQty = 0;
        for (IDCart item : cartItems) {
            countQty += item.getQuantity();
            badgeTextView.setText(String.valueOf(countQty));
        }
    }

    /**
     * Loads the image on a worker thread, and ImageUpdateHandler applies the result to the given
     * entity.
     */
    public void reloadEntityImage(String image, long height, long width, MotionEntity entity) {
        ImageUpdateHandler handler = new ImageUpdateHandler(this, entity);
        new BitmapLoaderThread(this, image, height, width, handler).start();
    }

    private static final int TYPE_USER_PERMISSION = 16;

    /**
     * Without the camera permission it requests it on Android M and later and returns, so this
     * method has to be called again once the permission is granted.
     */
    final void takePhoto() {
        //si no permiso, lo pedimos nuevamente
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, TYPE_USER_PERMISSION);
            }
            return; //hacemos return, pues requestPermissions pedirá permiso y no debemos continuar si no hay tal
        }
        dispatchTakePictureIntent();
    }

    /**
     * Does nothing unless some app can handle the capture intent. If the target file cannot be
     * created, cameraFile stays null and nothing is launched. Read and write access to the
     * FileProvider URI is granted to every matching camera app so that it can write the photo.
     */
    private void dispatchTakePictureIntent() {
        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            cameraFile = null;
            try {
                cameraFile = AppUtils.createPicturesFile(AppUtils.randomUuid());
            } catch (IOException ex) {
            }

            if (cameraFile != null) {
                takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri photoURI = FileProvider.getUriForFile(this, "com.belreto.qbitsapp.todo.cams.fileprovider", cameraFile);

                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                }
                // The capture runs under EDIT_PHOTO_REQUEST, so onActivityResult adds the photo
                // straight to the preview.
                int resolution = 960;
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                takePictureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, resolution);
                startActivityForResult(takePictureIntent, EDIT_PHOTO_REQUEST);
            }
        }
    }

    /**
     * Only RESULT_OK results are handled, and each request code has its own branch.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo viewer is opened in edit mode, and its result comes back under
        // EDIT_PHOTO_REQUEST.
        if (requestCode == TAKE_PHOTO_REQUEST && resultCode == RESULT_OK) {
            if (cameraFile != null) {
                Intent myIntent = new Intent(this, PhotoViewerActivity.class);
                myIntent.putExtra("extra_photo_path", cameraFile.getAbsolutePath());
                myIntent.putExtra("extra_put_edit", true);
                startActivityForResult(myIntent, EDIT_PHOTO_REQUEST);
            } else {
                Toast.makeText(this, "Error en la camara, intenta nuevamente", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == EDIT_PHOTO_REQUEST && resultCode == RESULT_OK) {
            if (cameraFile != null) {
                addImageFromFile(cameraFile, imagePreview);
            }
        } else if (requestCode == PICK_FROM_GALLERY && resultCode == RESULT_OK && data != null) {
            // Reads the file path from the DATA column and copies the picked image into a new JPEG
            // file that becomes cameraFile, so the saved design points at the copy.
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                imagePath = cursor.getString(columnIndex);
                cursor.close();
                try {
                    File end = AppUtils.createJpegFile(imagePath);
                    AppUtils.copyFile(new File(imagePath), end);
                    cameraFile = end;
                    addImageFromFile(cameraFile, imagePreview);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == productRequestCode && resultCode == RESULT_OK) {
            try {
                boolean change = data.getBooleanExtra("change", false);
                selectedProduct = data.getParcelableExtra("itemSelect");
                byte[] byteData = data.getByteArrayExtra("bitmap");

                if (change) {
                    Bitmap bitmap = motionView.getSelectedEntity().getBitmap();

                    bitmap = BitmapFactory.decodeByteArray(byteData, 0, byteData.length);
                    motionView.getSelectedEntity().setBitmap(bitmap);
                } else {
                    pendingBitmap = BitmapFactory.decodeByteArray(byteData, 0, byteData.length);
                    SeekBarDialogFragment.newInstance("Cantidad de imagenes").show(getSupportFragmentManager(), "adapted_dialog");
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Resets the static badge and cart so that the next instance starts with an empty cart, then
     * finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        badgeTextView.setText("0");
        cartItems.clear();
        System.gc();

        Runtime.getRuntime().gc();
        finish();
    }

    /**
     * Uploads the two photo files through MediaRecordSaver when a rendered file exists. It then
     * totals the cart; for example, 2 at "12.5" and 1 at "3" gives 28.0. A line whose price cannot
     * be parsed adds nothing to the total or the note.
     */
    public void processPhotoFiles(final File file, File file1) {

        if (savedFile != null) {
            new MediaRecordSaver(activityId, ProfileManager.getInstance().getUser().getAccount().getId(), "", "", "",
                    "38ABA34C-91CF-4A6F-90B0-D25DA036EA36", 0, 0,
                    ProfileManager.getInstance().getUser().getFullName(), true, false, false, false, file, file1, this, "TASK");

        }
        double total = 0;
        DecimalFormat numberFormat = new DecimalFormat("0.00");
        String nota = "";
        for (IDCart cartItem : cartItems) {
            try {
                int quantity = cartItem.getQuantity();
                total = total + (quantity * Double.parseDouble(cartItem.getEntity().getProduct().getItem().getPrice()));
                nota = nota + "Cantidad: " + String.valueOf(quantity) + "\n" +
                        "Nombre: " + cartItem.getEntity().getProduct().getItem().getDescription() + "\n" +
                        "SKU: " + cartItem.getEntity().getProduct().getItem().getSku() + "\n" +
                        "Precio: $ " + numberFormat.format(Double.parseDouble(cartItem.getEntity().getProduct().getItem().getPrice())) + "\n";
            } catch (Exception e) {

            }

        }
        // The total is stored as String.valueOf of the double, for example "28.0", and the update
        // is shared only when the activity has extra data.
        ActivityExtraData activityData = DatabaseHelper.getActivityExtraDataTable().getByActivityID(activityId);
        if (activityData != null) {
            activityData.setExtraData1(String.valueOf(total));
            DatabaseHelper.getActivityExtraDataTable().update(activityData);
            ToDoSharing.shareToDoUpdate(activityId, false);
        }

        UtilActivity.INSTANCE.createNoteText(nota, this, activityId, "TASK");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The old design link must exist because it is deleted before saveDesign inserts a new one
        // for the same activityId. onBackPressed comes last because it clears cartItems, which
        // saveDesign still reads.
        DesignActivityModel desingActivityDataList = DatabaseHelper.getDesignActivityTable().get(activityId);
        DatabaseHelper.getDesignActivityTable().delete(desingActivityDataList);
        saveDesign();
        onBackPressed();

    }

    /**
     * The second file is a compressed copy with a random name.
     */
    private void processPhoto(File photoFile) {
        processPhotoFiles(photoFile, AppUtils.compressImageToFile(photoFile.getAbsolutePath(), AppUtils.randomUuid()));
    }

    /**
     * Records the file and its URI, rotates the decoded image according to its EXIF tag (a file
     * URI takes the EXIF branch), inserts the result into MediaStore and loads that entry into the
     * preview scaled to 1280x720. IOExceptions are printed and leave the preview visible without
     * an image.
     */
    private void addImageFromFile(File compressedPhotoFile, ImageView view) {
        imageFile = compressedPhotoFile;
        imagePreview.setVisibility(View.VISIBLE);
        imagePreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageUri = Uri.fromFile(compressedPhotoFile);

        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bm = BitmapFactory.decodeFile(compressedPhotoFile.getAbsolutePath(), options);
        try {
            bm = rotateImageIfRequired(bm, this, imageUri);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            String path = MediaStore.Images.Media.insertImage(this.getContentResolver(), bm, "", null);
            Picasso.get().load(Uri.parse(path))
                    .transform(new ScaleBitmapTransformation(1280, 720))
                    .into(imagePreview);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only the source section of the dialog. The camera button is wired to
     * DismissClickListener and the gallery button to PhotoSourceGalleryListener, and both receive
     * the dialog.
     */
    final void showPhotoSourceDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.changefotos);
        dialog.setTitle(R.string.select_foto);
        optionsLayout = dialog.findViewById(R.id.escoge);
        sourceLayout = dialog.findViewById(R.id.dedonde);
        optionsLayout.setVisibility(View.GONE);
        sourceLayout.setVisibility(View.VISIBLE);

        Button boton = dialog.findViewById(R.id.camera);
        boton.setText(getString(R.string.takeimage));
        Drawable image = getResources().getDrawable(R.drawable.ic_photo_camera_black_24dp);
        boton.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);
        boton.setOnClickListener(new DismissClickListener(this, dialog));

        final Button button = dialog.findViewById(R.id.galeria);
        button.setText(getString(R.string.imagengaleria));
        final Drawable imgs = getResources().getDrawable(R.drawable.ic_camera_black_24px);
        button.setCompoundDrawablesWithIntrinsicBounds(null, imgs, null, null);
        button.setOnClickListener(new PhotoSourceGalleryListener(this, dialog));

        dialog.show();
    }

    /**
     * Renders mainLayout to a file off the main thread. Without an activity id it shows a preview
     * first; with one it goes straight to processPhoto.
     */
    class GenerateImageTask extends AsyncTask<String, Void, File> {

        @Override
        protected File doInBackground(String... params) {
            return saveBitMap(DecorationCardActivity.this, mainLayout);
        }

        @Override
        protected void onPostExecute(File result) {
            if (!hasActivityId) {
                showSavePreview(result);
            } else {
                processPhoto(result);
            }

        }

    }

    /**
     * Dismisses the shared progress dialog, which must be set. Continuar hands the file to
     * ExportDialogClickListener, and Cancelar goes to DecorationPanelShowListener.
     */
    private void showSavePreview(final File result) {
        progressDialog.dismiss();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        ImageView imageView = new ImageView(DecorationCardActivity.this);
        Picasso.get().cancelRequest(imageView);
        Picasso.get()
                .load(result)
                .error(R.drawable.icon_warning)
                .into(imageView);
        alertDialog.setView(imageView);
        alertDialog.setPositiveButton("Continuar", new ExportDialogClickListener(this, result));
        alertDialog.setNegativeButton("Cancelar", new DecorationPanelShowListener(this));
        alertDialog.show();
    }

    /**
     * Chooses one of two license strings depending on the device check and runs the sync on its
     * own thread.
     */
    private void startSyncThread(String id) {
        String liscense;
        if (AppUtils.isN900Device()) {
            liscense = "PTP,ATP";
        } else {
            liscense = "PTE,ATE";
        }
        SaveDecorationThread s = new SaveDecorationThread(DecorationCardActivity.this, id, liscense);
        s.start();
    }

    /**
     * The id is passed to ZoneListCallback along with the response.
     */
    final void loadSavedDesign(String id) {
        CloudApi.getInstance().getSaveIDProducts(id, new ZoneListCallback(this, id));
    }

    /**
     * Each floating toolbar is attached to its own fab before its click listener is set.
     */
    private void initCtrlPanel() {
        mainFab = findViewById(R.id.fab);
        homeFab = findViewById(R.id.fabhome);
        homeToolbar = findViewById(R.id.floatingToolbarhome);
        homeToolbar.attachFab(homeFab);
        homeToolbar.setClickListener(new DecorationToolbarListener(this));
        mainToolbar = (FloatingToolbar) findViewById(R.id.floatingToolbar);
        mainToolbar.attachFab(mainFab);
        mainToolbar.setClickListener(new DecorationToolbarMenuListener(this));

    }

    /**
     * Layout and redraw errors are logged instead of thrown.
     */
    final void refreshMotionView() {
        try {
            motionView.recalcLayout();
            motionView.redraw();
        } catch (Exception e) {
            Logger2.log("Design", e.getMessage());
        }
    }

    /**
     * Field initializers run before onCreate, so this listener exists when onCreate hands it to
     * motionView.
     */
    private final MotionView.ItemClickListener motionCallback = new MotionViewListener(this);

    public DecorationCardActivity() {

    }

    /**
     * All setup runs in one try block. A missing extras bundle or any other exception skips the
     * remaining steps, including the listener binding, and is only printed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_muebles_card);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();

                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // finally change the color
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.blue_grey));
                window.setNavigationBarColor(getResources().getColor(R.color.blue_grey));

            }
            mainLayout = findViewById(R.id.fondoprincipal);
            imagePreview = findViewById(R.id.img_if_para);
            motionView = findViewById(R.id.main_motion_view);
            motionView.setMotionViewCallback(motionCallback);
            textEditPanel = findViewById(R.id.main_motion_text_entity_edit_panel);
            imageEditPanel = findViewById(R.id.main_motion_imagenview_entity_edit_panel);
            entityFactory = new EntityFactory(getResources());
            initCtrlPanel();

            // A non-empty activity id means an existing activity, whose saved products are then
            // fetched through DecorationCardCallback. Otherwise the "orientarion" extra, with a
            // default of 1, picks portrait for 1 and landscape for any other value.
            activityId = getIntent().getExtras().getString("activity_Id", "");

            if (!activityId.isEmpty()) {
                hasActivityId = true;
                CloudApi.getInstance().getSaveIDProducts(activityId, new DecorationCardCallback(this));
            } else {
                if (getIntent().getIntExtra("orientarion", 1) == 1) {
                    orientation = 1;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    orientation = 2;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }

            bindTextEntityListeners();
            initImageEntityListeners();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Sets orientation to 1 before the check, so the layout is drawn in portrait. Each position
     * needs a product whose id matches its item id. The image uses view 1 when the position is
     * active and view 0 otherwise, at the stored image size. The entity gets a new unselected
     * Table with the position's table id, the design id as its label and the zone id as its
     * timestamp.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final void draw(List<ZoneLayout.DesignPosition> positions) {
        orientation = 1;
        if (orientation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        for (ZoneLayout.DesignPosition position : positions) {
            float[] values = {position.getAWidth(), position.getAHeight(), position.getBWidth(), position.getBHeight(), position.getCWidth(), position.getCHeight(), position.getDWidth(), position.getDHeight(), 0, 0};
            IDProducts producto = null;
            for (IDProducts item : products) {
                if (position.getItemId().equals(item.getProductId())) {
                    producto = item;
                    break;
                }
            }
            Table table = new Table();
            table.setSelected(false);
            table.setTableId(String.valueOf(position.getTableId()));
            addItemEntity(position.isActive() ? ((IDViews) producto.getViews().get(1)).getUrl() : ((IDViews) producto.getViews().get(0)).getUrl(), values, position, producto,
                    position.getImgHeight(), position.getImgWidth(), table, position.getDesignId(), position.getZoneId());
        }
    }

    /**
     * Unregisters so that the event bus stops delivering events to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The check avoids registering twice, because EventBus throws when a subscriber is registered
     * again.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Click listeners for text entity
     */
    private void bindTextEntityListeners() {
        findViewById(R.id.text_entity_font_size_increase).setOnClickListener(new DecorationTextSizeIncreaseClickListener(this));
        findViewById(R.id.text_entity_font_size_decrease).setOnClickListener(new DecorationTextSizeDecreaseClickListener(this));
        findViewById(R.id.text_entity_color_change).setOnClickListener(new DecorationTextColorClickListener(this));
        findViewById(R.id.text_entity_edit).setOnClickListener(new DecorationTextEditClickListener(this));
        findViewById(R.id.text_entity_font_change).setOnClickListener(new DecorationFontClickListener(this));
        findViewById(R.id.img_remove_text).setOnClickListener(new DecorationRemoveClickListener(this));
        findViewById(R.id.img_previous_text).setOnClickListener(new DecorationPreviousImageListener(this));
        findViewById(R.id.img_next_text).setOnClickListener(new DecorationNextImageListener(this));
    }

}
