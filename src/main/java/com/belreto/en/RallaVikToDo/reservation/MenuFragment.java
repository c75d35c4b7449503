/*
 * Shows the menu categories of a place as a grid and keeps the cart badge and price totals on
 * screen. onCreateView builds a 4-column grid in landscape mode or a 3-column grid otherwise, then
 * reads placeId, isClient and type from the host activity's intent. When the device is online, it
 * starts loading either through CloudApi with a MenuFetchCallback or on a MenuLoadThread.
 * placeResponseList rebuilds the adapter from menuList whenever a MenuReloadEvent arrives on the
 * main thread. The fragment stays registered on the EventBus from onResume until onDestroy. The
 * cart counters, totals, lists and badge views are public static, so they outlive any one fragment
 * instance and are reachable from other code.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.afirme.ServiceCard;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.placestpv.ReservationActivityLand;
import com.belreto.en.RallaVikToDo.placestpv.adapters.AdapterMenu;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.events.MenuReloadEvent;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.en.RallaVikToDo.rallavik.model.Order;
import com.belreto.en.RallaVikToDo.rallavik.model.TypeMenu;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.ConnectivityUtils;
import com.belreto.qbitsapp.todo.cams.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuFragment extends Fragment {

    /**
     * Passed to AdapterMenu, so it must be set before setupAdapter runs; onCreateView fills it
     * from the intent's "type" extra.
     */
    String type="";
    Animation fadeIn;
    private Context context;

    private RecyclerView recycler;
    private AdapterMenu adapter;
    private List<ServiceCard> menuItems;
    private View rootView;
    List<TypeMenu> menuList=new ArrayList<>();
    private ImageView backImage;
    //Badge
    public  static TextView totalView,badgeView,subtotalView;
    public static String currentPlace="";
    /**
     * Only subtotal has an explicit initializer; total starts at 0.0 as the default for a static
     * double.
     */
    public static double total,subtotal=0.0;

    public static int badgeCount=0;
    public static boolean isClient =false;
    boolean loaded=false;
    /**
     * Copied from the origin-access value of whichever reservation activity matches the
     * orientation; 0 hides the header bar further down.
     */
    int reservationMode;

    /**
     * Static so the cart survives when this fragment is recreated; every instance sees the same
     * lists.
     */
    public static List<OrderDraft> cartItems = new ArrayList<>();
    public static List<String> cartNames = new ArrayList<>();

    public static ArrayList<Order> selectedItems=new ArrayList<>();

    /**
     * Converts density-independent pixels to pixels for the current display and rounds to the
     * nearest pixel, e.g. 10 dp at density 2.0 gives 20 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
    /**
     * The result is delivered asynchronously to MenuFetchCallback, which holds a reference to this
     * fragment.
     */
    public void requestMenu(String placeId){
            CloudApi.getInstance().getMenuCategories(placeId, AppPreferences.getOrderActivityId(), new MenuFetchCallback(this));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.menu_fragment,container,false);

        recycler=(RecyclerView) rootView.findViewById(R.id.recycler_view);
        menuItems =new ArrayList<>();

        fadeIn= AnimationUtils.loadAnimation(getActivity(),R.anim.fade_in);
        context=getActivity();
        // The column count passed to ItemSpacingDecoration must match the GridLayoutManager span
        // count, or the column offsets would be computed wrongly.
        if( ProfileManager.getInstance().getSession().isLandscapeMode()) {
            reservationMode = ReservationActivityLand.Companion.getOriginAccess();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);

            recycler.setLayoutManager(gridLayoutManager);
            recycler.addItemDecoration(new ItemSpacingDecoration(4, dpToPx(10), true));

        }
        else {
            reservationMode = ReservationActivity.originAccess;

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            recycler.setLayoutManager(gridLayoutManager);
            recycler.addItemDecoration(new ItemSpacingDecoration(3, dpToPx(10), true));
        }
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.startAnimation(fadeIn);

        // Assumes the host intent has extras; a missing bundle would throw before any view is
        // wired.
        String placeId = getActivity().getIntent().getExtras().getString("placeId");
        isClient = getActivity().getIntent().getExtras().getBoolean("isClient", false);

        menuList.clear();
        LinearLayout layoutbarra = (LinearLayout) rootView.findViewById(R.id.layoutbarra);
        ThemeBackgroundHelper themeHelper = new ThemeBackgroundHelper(); themeHelper.applyHeaderBackground(layoutbarra);

        // With neither Wi-Fi nor mobile data, no request is started and the grid stays empty until
        // a reload event arrives. Any exception raised while starting the request is swallowed.
        if (ConnectivityUtils.isWifiConnected(getContext()) || ConnectivityUtils.isMobileDataConnected(getContext())) {
            try {
                if (isClient) {
                    requestMenu(placeId);
                } else {
                    loadPlaces(placeId);
                }
            } catch (Exception e) {
            }
        }


        LinearLayout layoutCarrito=(LinearLayout) rootView.findViewById(R.id.layout_carrito);
        ImageView iconbadge=(ImageView)rootView.findViewById(R.id.icon_badge_textview);
        iconbadge.setImageResource(R.drawable.ic_carrito_negro);

        TextView textbadge=(TextView) rootView.findViewById(R.id.nombre_badge_textview);
        if( ProfileManager.getInstance().getSession().isLandscapeMode())textbadge.setText("Mi orden");
        else textbadge.setText("Productos");
        textbadge.setTextColor( getResources().getColor(com.belreto.bsdn900wallet.R.color.white));

        badgeView=(TextView)rootView.findViewById(R.id.badge_textview);
        badgeView.setText(String.valueOf(badgeCount));

        DecimalFormat formato = new DecimalFormat("0.00");
        totalView=(TextView)rootView.findViewById(R.id.textview_precio);
        subtotalView=(TextView)rootView.findViewById(R.id.textview_subototal);

        subtotalView.setText("Subtotal:$ "+formato.format(subtotal));
        totalView.setText("Total:$ "+formato.format(total));
        // The header bar is hidden only in mode 0; its background has already been themed above
        // either way.
        if(reservationMode==0)   layoutbarra.setVisibility(View.GONE);

        //retrieve call data
        type=getActivity().getIntent().getExtras().getString("type");


        layoutCarrito.setOnClickListener(new MenuCartClickListener(this));
        backImage = (ImageView) rootView.findViewById(R.id.imgBack);

        if( AppUtils.isN900Device())backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(new MenuToggleClickListener(this));

        return rootView;

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Balances the registration made in onResume, so the EventBus no longer holds this
        // fragment after destruction.
        EventBus.getDefault().unregister(this);
    }



    @Override
    public void onResume() {
        super.onResume();
        //monitor eventbus
        if(!EventBus.getDefault().isRegistered(this)) {
            // onResume runs on every return to the foreground, and EventBus throws if the same
            // subscriber is registered twice, hence the check.
            EventBus.getDefault().register(this);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void placeResponseList(MenuReloadEvent ev) {
        // Rebinds from the current menuList, so whatever filled the list must do so before posting
        // the event.
        setupAdapter(menuList);
    }

    void showPlaceDialog(String title) {
        AppUtils.showInputDialog(getContext(), new NameDialogResultListener(this, title), true, title);
    }



    public void loadPlaces(String placeId) {
        MenuLoadThread loadThread = new MenuLoadThread(this, placeId);
        loadThread.start();
    }


    /**
     * Replaces the adapter each time instead of updating it in place, which resets the grid's
     * scroll position.
     */
    void setupAdapter(final List<TypeMenu> menuList) {

        adapter = new AdapterMenu(getActivity(), menuList, type, new MenuItemClickListener(this));
        recycler.setAdapter(adapter);


    }



    /**
     * Keeps the entries whose active flag is exactly the string "true". For example, flags "true",
     * "false" and "TRUE" keep only the first entry.
     */
    ArrayList<TypeMenu> filterAvailable(ArrayList<TypeMenu> list) {
        ArrayList<TypeMenu> result = new ArrayList<>();
        for (TypeMenu p : list) {
            if (p.getActive().equals("true")) result.add(p);
        }
        return result;
    }

    /**
     * Spreads a fixed spacing evenly across the columns of a grid, so every column gets the same
     * usable width.
     */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public ItemSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Assumes every item spans one column, so the column is the position modulo the span
            // count.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Edge mode splits spacing so each column's left and right offsets add up to
                // spacing and neighbours share one full gap. With 3 columns and 10 px, integer
                // division gives columns 0, 1 and 2 the left/right offsets 10/3, 7/6 and 4/10.
                // Neighbouring gaps are therefore 3+7 and 6+4, each totalling 10, with 10 at both
                // outer edges.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, outer sides get 0 and inner gaps still total spacing. With 3
                // columns and 10 px, the left/right offsets are 0/7, 3/4 and 6/0. Only rows after
                // the first get top spacing.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
