/*
 * Shows one expandable row per diner group of a bill, with its ordered products, the calculator
 * adjustments that apply to it and the group total. bind runs the adapter's calculator list
 * through buildCalculatorResults, which also sets the shared isGrupal, isNotPay and isAbsorber
 * flags that hide pay actions. Each bind writes its row's order id, total, ticket text and
 * DivisionItem into position-keyed TreeMaps. It then rebuilds payList, montoTotal, printerTicket
 * and divideList from those maps, so these values cover only rows that have been bound.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;
import com.belreto.en.RallaVikToDo.pagos.model.DivisionItem;
import com.belreto.en.RallaVikToDo.pagos.model.ResultCalculator;
import com.belreto.en.RallaVikToDo.pagos.model.UserJidDivide;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderIdHolder;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.model.ItemPayGroup;
import com.belreto.qbitsapp.todo.cams.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PagosGroupAdapter extends RecyclerView.Adapter<PagosGroupAdapter.GroupViewHolder>  {

    /**
     * Kept by reference. clear() empties this same list, so the caller's list is emptied too,
     * while update() swaps in a new one.
     */
    List<ItemPayGroup> itemPayGroupList ;

    /**
     * Sum of the group totals of the bound rows, one per position, until clear().
     */
    double montoTotal = 0;

    /**
     * Order ids of the bound rows, one per position, emptied by clear().
     */
    List<OrderIdHolder> payList = new ArrayList<>();

    /**
     * Keyed by adapter position. TreeMap iterates in ascending key order, so anything rebuilt from
     * these maps follows row order. A rebind overwrites a row's entry instead of adding a second
     * one.
     */
    private final Map<Integer, OrderIdHolder> payByPosition = new TreeMap<>();

    /**
     * Holds each bound row's group total; montoTotal is summed from these values.
     */
    private final Map<Integer, Double> totalByPosition = new TreeMap<>();

    /**
     * Holds each row's ticket block; printerTicket joins them in position order.
     */
    private final Map<Integer, String> ticketByPosition = new TreeMap<>();

    /**
     * Holds each row's DivisionItem, copied into divideList after every bind.
     */
    private final Map<Integer, DivisionItem> divideByPosition = new TreeMap<>();

    /**
     * Rebuilt in place on each bind. getDivideList returns this list itself, but clear() and
     * update() replace it with a new list, so a list obtained earlier stops being updated after
     * either call.
     */
    List<DivisionItem> divideList = new ArrayList<>();

    private Context context;

    /**
     * Holds every bound row's ticket block joined together. It is recomputed on each bind and
     * reset to empty by clear().
     */
    String printerTicket = "";

    /**
     * Scratch text for the row being bound. bind resets it, appends one line per order and per
     * result, then copies it into ticketByPosition.
     */
    String productTicket = "";

    int groupId;

    String placeId;

    /**
     * Looked up in DatabaseHelper's activity table on every bind, to decide whether the bill is
     * completed.
     */
    String activityId;

    /**
     * These flags are reset on each bind and set while building that row's calculator results.
     */
    boolean isGrupal = false;

    /**
     * Set by a concept 3 entry whose check uuid equals the signed-in user's account id. It hides
     * the absorb layout.
     */
    boolean isNotPay = false;

    /**
     * Set by a concept 7 entry that names this row's diner as payer. It hides the no-pay layout.
     */
    boolean isAbsorber = false;

    /**
     * Applied to every row: each bind scans the whole list for entries matching that row's jid and
     * name.
     */
    List<CalculatorBusiness> calculatorBusinesses;

    ResponseCallback callbackclick;

    public PagosGroupAdapter(Context context, List<ItemPayGroup> data, int groupId,
                             String activityId, List<CalculatorBusiness> calculatorBusinesses, String placeId, ResponseCallback callbackclick) {
        this.context = context;
        this.itemPayGroupList = data;
        this.groupId = groupId;
        this.activityId = activityId;
        this.calculatorBusinesses = calculatorBusinesses;
        this.placeId = placeId;
        this.callbackclick = callbackclick;
    }


    /**
     * Resets the totals, ticket and lists.
     */
    public void clear(){
        montoTotal = 0;
        payList.clear();
        clearPositions();
        printerTicket = "";
        productTicket = "";
        // The data list is cleared in place. The calculator and divide lists are replaced with new
        // empty lists, so lists a caller already holds are left as they were.
        itemPayGroupList.clear();
        calculatorBusinesses = new ArrayList<>();
        divideList = new ArrayList<>();
        this.notifyDataSetChanged();
    }

    public List<DivisionItem> getDivideList() {
        return divideList;
    }

    @Override
    public int getItemCount() {
        return itemPayGroupList.size();
    }

    public double getMontoTotal() {
        return montoTotal;
    }

    public List<OrderIdHolder> getPayList() {
        return payList;
    }

    public String getPrinterTicket() {
        return printerTicket;
    }

    /**
     * Replaces the rows and calculators and empties the per-position maps. montoTotal, payList and
     * printerTicket keep their old values until rebinds recompute them from the rows bound again.
     */
    public void update(List<ItemPayGroup> data, List<CalculatorBusiness> business){
        this.itemPayGroupList = data;
        this.calculatorBusinesses = business;
        this.divideList = new ArrayList<>();
        clearPositions();
        this.notifyDataSetChanged();
    }

    private void clearPositions(){
        payByPosition.clear();
        totalByPosition.clear();
        ticketByPosition.clear();
        divideByPosition.clear();
    }

    /**
     * Every order in the given row whose phone equals one of the flag strings is flagged and its
     * total set to 0.0. Only that row is then rebound, which recomputes its total, ticket and map
     * entries. Example: orders totalling 40 and 25, with the second phone in flagList, leave 40
     * plus adjustments.
     */
    public void updateOrder(List<String> flagList, int groupPosition){
        ItemPayGroup itemG = this.itemPayGroupList.get(groupPosition);
        for (OrderDraft order : itemG.getProductCarritoList()){
            for (String flag : flagList){
                if (order.getPhone().equals(flag)){
                    order.setFlagged(true);
                    order.setTotal(0.0);
                    // One match is enough; the break moves on to the next order.
                    break;
                }
            }

        }

        this.notifyItemChanged(groupPosition);
    }


    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        ItemPayGroup itemPayGroup = itemPayGroupList.get(position);
        // A missing activity is treated as not completed, so the pay actions stay available.
        Activity activity = DatabaseHelper.getActivityTable().get(activityId);
        if(activity == null) {
            activity = new Activity();
            activity.setCompleted(false);
        }
        holder.bind(itemPayGroup, context, position, activity.isCompleted());
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.list_group_reservation,
                        parent,
                        false
                );
        return new GroupViewHolder(view);
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        // The listeners reach the adapter through this reference.
        final PagosGroupAdapter adapter = PagosGroupAdapter.this;

        View rootView;

        TextView nameView;

        TextView amountView;

        LinearLayout groupContainer;



        LinearLayout payGroupLayout;

        LinearLayout noPayGroupLayout;

        LinearLayout absorbGroupLayout;

        LinearLayout payInvitateGroupLayout;

        TableLayout productsTable;

        /**
         * These formats pad on the right to a fixed width and never truncate. For example,
         * "%1$-9s" turns "Taco" into "Taco" plus five spaces, and longer text runs past the width.
         */
        String nameFormat20 = "%1$-20s";
        String nameFormat18 = "%1$-18s";

        String productFormat15 = "%1$-15s";
        String productFormat9 = "%1$-9s";

        /**
         * These formats right-justify, so amounts line up on the ticket. For example, "%1$8s"
         * turns "91.00" into three spaces followed by "91.00".
         */
        String amountFormat8 = "%1$8s";
        String amountFormat7 = "%1$7s";
        String quantityFormat2 = "%1$2s";


        ImageView deleteProductButton;

        ImageView divideProductImage;

        LinearLayout printAccountLayout;

        /**
         * The title's original background, captured once so that bind can restore it after an
         * earlier row on this recycled holder turned it green.
         */
        Drawable titleBackground;

        String ticketSeparator = "-----------------------------\n";

        GroupViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.textViewName);
            this.amountView = (TextView)  itemView.findViewById(R.id.textViewMonto);
            this.groupContainer = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            this.productsTable = (TableLayout) itemView.findViewById(R.id.table_productos);
            this.rootView = itemView;
            this.payGroupLayout = itemView.findViewById(R.id.layout_pay_group_pay);
            this.noPayGroupLayout = itemView.findViewById(R.id.layout_no_pay_group_pay);
            this.absorbGroupLayout = itemView.findViewById(R.id.layout_abs_group_pay);
            this.payInvitateGroupLayout = itemView.findViewById(R.id.layout_pay_invitate_group_pay);
            this.deleteProductButton = itemView.findViewById(R.id.bt_delet_product);
            this.divideProductImage = itemView.findViewById(R.id.imgDivideProduct);
            this.printAccountLayout = itemView.findViewById(R.id.layout_print_account_comensal);
            this.titleBackground = itemView.findViewById(R.id.layout_title_group).getBackground();

        }

        /**
         * Rows in productsTable and the pay views are reset on each bind, so a recycled holder
         * shows only this row.
         */
        public void bind(final ItemPayGroup itemPayGroup, final Context context, final int position, final boolean isComplete){

                // productTicket is an adapter field, so it is reset here and then holds only this
                // row's lines.
                productTicket = "";
                TableRow rowView;
                DecimalFormat formatter = new DecimalFormat("0.00");
                // The container starts hidden on every bind. The title's click listener is
                // attached further down.
                groupContainer.setVisibility(View.GONE);
                productsTable.removeAllViews();
                payGroupLayout.setVisibility(View.VISIBLE);
                noPayGroupLayout.setVisibility(View.VISIBLE);
                absorbGroupLayout.setVisibility(View.VISIBLE);
                payInvitateGroupLayout.setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.layout_title_group).setBackground(titleBackground);
                // Reset before buildCalculatorResults, which may set them for this row. They are
                // shared by all holders, so they hold the values from the latest bind.
                isGrupal = false;
                isNotPay = false;
                isAbsorber = false;
                boolean couldDivide = false;

                List<ResultCalculator> resultCalculators =
                        buildCalculatorResults(
                                PagosGroupAdapter.this.calculatorBusinesses,
                                itemPayGroup.getJid(),
                                itemPayGroup.getName()
                        );

                // A single divided share for this diner switches the whole row to divide mode, in
                // which order totals are not counted.
                for (ResultCalculator rCal : resultCalculators){
                    if (rCal.isDivide()){
                        couldDivide = true;
                        break;
                    }
                }

                double groupTotal = 0;

                for (OrderDraft order : itemPayGroup.getProductCarritoList()) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    rowView = (TableRow) inflater.inflate(R.layout.subitem_pay_group, null);
                    TextView cantidad = rowView.findViewById(R.id.txt_subitem_cantidad);
                    TextView producto = rowView.findViewById(R.id.txt_subitem_producto);
                    TextView monto = rowView.findViewById(R.id.txt_subitem_amount);
                    rowView.setBackgroundColor(context.getResources().getColor(com.belreto.bsdn900wallet.R.color.white));
                    cantidad.setText(String.valueOf(order.getCount()));
                    if (ProfileManager.getInstance().getSession().isLargeLayout()){
                        cantidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        producto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        monto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    }

                    // The price is compared as text, so only a string exactly equal to "0.0" takes
                    // the no-price branch. Otherwise, the unit cost shown is parsed from
                    // getCustomerName().
                    if (order.getMenuItem().getPrice().equals("0.0")) {
                        producto.setText(order.getMenuItem().getDishName() + order.getAddress());
                    }
                    else {

                        producto.setText(order.getMenuItem().getDishName() + " ($" + formatter.format(Double.parseDouble(order.getCustomerName())) + ")" + order.getAddress());
                    }

                    if(couldDivide){
                        monto.setText("$ 0.0");
                        // Multiplying by 0.0 keeps the total at zero in divide mode; a negative
                        // order total gives -0.0 instead. Example: orders of 50 and 30 leave
                        // groupTotal at 0, so only this row's calculator results add to it.
                        groupTotal = (groupTotal + order.getTotal()) * 0.0;
                    }
                    else {
                        monto.setText("$ " + formatter.format(order.getTotal()));
                        groupTotal = groupTotal + order.getTotal();
                    }

                    productsTable.addView(rowView);

                    String productName;

                    // Cut to 9 characters to fit productFormat9 on the ticket, e.g. "Enchiladas"
                    // becomes "Enchilada".
                    int limit = 9;

                    if (order.getMenuItem().getDishName().length() > limit) {
                        productName = order.getMenuItem().getDishName().substring(0,limit);
                    }
                    else {
                        productName = order.getMenuItem().getDishName();
                    }

                    if(order.getMenuItem().getPrice().equals("0.0")) {
                        // A free item's line prints the count, the name padded to 15 characters
                        // and the address, with no amounts.
                        PagosGroupAdapter.this.productTicket = PagosGroupAdapter.this.productTicket + String.valueOf(order.getCount()) + " " +
                                String.format(productFormat15,
                                        productName) +  " " + order.getAddress() + "\n";
                    }
                    else {
                        String amount = formatter.format(order.getTotal());

                        String cost = formatter.format(Double.parseDouble(order.getCustomerName()));

                        // Example: count 2, name "Enchilada", unit cost 45.5 and total 91 give " 2
                        // Enchilada $   45.50 $   91.00  " followed by the address.
                        PagosGroupAdapter.this.productTicket = PagosGroupAdapter.this.productTicket +
                                String.format(quantityFormat2, String.valueOf(order.getCount())) + " "
                                + String.format(productFormat9, productName) + " $"
                                + String.format(amountFormat8,
                                cost) + " $" + String.format(amountFormat8, amount) + "  "
                                + order.getAddress() + "\n";
                    }

                }


                // Adjustments come after the products, with one table row and one ticket line
                // each, in calculator-list order.
                for (ResultCalculator resultCalculator : resultCalculators) {
                    if (resultCalculator == null){
                        continue;
                    }

                    LayoutInflater inflater = LayoutInflater.from(context);
                    rowView = (TableRow) inflater.inflate(R.layout.subitem_pay_group, null);
                    TextView cantidad = rowView.findViewById(R.id.txt_subitem_cantidad);
                    TextView producto = rowView.findViewById(R.id.txt_subitem_producto);
                    TextView monto = rowView.findViewById(R.id.txt_subitem_amount);
                    rowView.setBackgroundColor(context.getResources().getColor(com.belreto.bsdn900wallet.R.color.white));
                    cantidad.setText(String.valueOf(resultCalculator.getCantidad()));
                    producto.setText(resultCalculator.getConcepto());
                    if (ProfileManager.getInstance().getSession().isLargeLayout()){
                        cantidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        producto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        monto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    }

                    if(couldDivide){


                        // In divide mode, only results tagged with this row's jid add to the
                        // total. buildCalculatorResults tags each result it builds with the jid it
                        // was given.
                        if ( itemPayGroup.getJid().equals(resultCalculator.getJid()) ){
                            monto.setText("$ " + formatter.format(resultCalculator.getMonto()));
                            groupTotal = groupTotal + resultCalculator.getMonto();
                        }
                        else {

                            monto.setText("$ " + formatter.format(0));
                            groupTotal = groupTotal + (resultCalculator.getMonto() * 0);
                        }

                    }
                    else {


                        monto.setText("$ " + formatter.format(
                                resultCalculator.getMonto()));

                        // Outside divide mode, the running total is rounded after each result. The
                        // sum is formatted to two decimals, passed through ajustaMoneda and parsed
                        // back. Product totals above are added without this rounding.
                        groupTotal = Double.parseDouble(
                                UtilActivity.INSTANCE.ajustaMoneda(
                                        String.format("%.2f", (groupTotal +  resultCalculator.getMonto()) )
                                )
                        );
                    }




                    productsTable.addView(rowView);

                    // The ticket line reuses the displayed amount text, so a zeroed result prints
                    // as "$ 0.00".
                    PagosGroupAdapter.this.productTicket = PagosGroupAdapter.this.productTicket +
                            String.valueOf(resultCalculator.getCantidad()) + " " +
                            String.format(nameFormat18,
                                    resultCalculator.getConcepto()) +  " "  + monto.getText().toString() + "\n";


                }




                amountView.setText("$ " + formatter.format(groupTotal));

                itemView.findViewById(R.id.layout_title_group)
                        .setOnClickListener(new SlideToggleClickListener(this, context));


                // A diner with a divided share gets neither the no-pay nor the absorb action.
                if (couldDivide){
                    noPayGroupLayout.setVisibility(View.GONE);
                    absorbGroupLayout.setVisibility(View.GONE);
                }

                // This rewrites the item itself, so the name comparisons, ticket and DivisionItem
                // below all see "Invitado".
                if (itemPayGroup.getName() == null || itemPayGroup.getName().equals(" ")){
                    itemPayGroup.setName("Invitado");
                }

                // The signed-in user's row shows the full name and never shows absorb or invite. A
                // total of zero or less hides pay and no-pay and turns the title green.
                if (itemPayGroup.getName().equals(ProfileManager.getInstance().getUserName())){
                    nameView.setText(ProfileManager.getInstance().getUser().getFullName());
                    if (groupTotal <= 0 ){
                        // DecimalFormat prints -0.0 as "-0.00". String.valueOf(-0.0) is "-0.0",
                        // which is how that case is caught and shown as "$ 0.00".
                        if (String.valueOf(groupTotal).equals("-0.0")) amountView.setText("$ 0.00");
                        payGroupLayout.setVisibility(View.GONE);
                        noPayGroupLayout.setVisibility(View.GONE);
                        itemView.findViewById(R.id.layout_title_group)
                                .setBackground(new ColorDrawable(context.getResources().getColor(com.belreto.bsdn900wallet.R.color.green)));
                    }
                    absorbGroupLayout.setVisibility(View.GONE);
                    payInvitateGroupLayout.setVisibility(View.GONE);
                }
                else {
                    // Other diners' rows never show pay or no-pay. Absorb and invite are hidden as
                    // well when the total is zero or less.
                    nameView.setText(itemPayGroup.getName());
                    if (groupTotal <= 0 ){
                        if (String.valueOf(groupTotal).equals("-0.0")) amountView.setText("$ 0.00");
                        absorbGroupLayout.setVisibility(View.GONE);
                        payInvitateGroupLayout.setVisibility(View.GONE);
                        itemView.findViewById(R.id.layout_title_group)
                                .setBackground(new ColorDrawable(context.getResources().getColor(com.belreto.bsdn900wallet.R.color.green)));
                    }
                    payGroupLayout.setVisibility(View.GONE);
                    noPayGroupLayout.setVisibility(View.GONE);
                }

                // Each bind replaces this row's share of the shared totals, ticket and lists.
                payByPosition.put(position, new OrderIdHolder(String.valueOf(itemPayGroup.getOrderId())));
                // Rebuilt from the map instead of appended to, so rebinding a row keeps exactly
                // one order id per position.
                PagosGroupAdapter.this.payList.clear();
                PagosGroupAdapter.this.payList.addAll(payByPosition.values());

                totalByPosition.put(position, groupTotal);
                // Summed from scratch over all bound rows. Example: rows 0 and 1 at 25 and 40 give
                // 65, and rebinding row 1 at 30 gives 55, not 95.
                PagosGroupAdapter.this.montoTotal = 0;
                for (double total : totalByPosition.values()) {
                    PagosGroupAdapter.this.montoTotal = PagosGroupAdapter.this.montoTotal + total;
                }

                // The block takes the name and amount as displayed, so full names and the "$ 0.00"
                // correction appear on the ticket.
                ticketByPosition.put(position,
                        ticketSeparator +
                        String.format(nameFormat20, nameView.getText()) + " " + amountView.getText().toString() + "\n" +
                        ticketSeparator + PagosGroupAdapter.this.productTicket);
                PagosGroupAdapter.this.printerTicket = "";
                for (String ticket : ticketByPosition.values()) {
                    PagosGroupAdapter.this.printerTicket = PagosGroupAdapter.this.printerTicket + ticket;
                }

                divideByPosition.put(position, new DivisionItem(itemPayGroup.getJid(), groupTotal, itemPayGroup.getName()));
                divideList.clear();
                divideList.addAll(divideByPosition.values());

                // Each listener receives groupTotal as computed in this bind, and a rebind
                // installs new listeners with the new total.
                noPayGroupLayout.setOnClickListener(new PayClickListener(this, context, itemPayGroup, groupTotal));


                payGroupLayout.setOnClickListener(
                        new PayDialogClickListener(this, context, groupTotal, itemPayGroup )
                );


                absorbGroupLayout.setOnClickListener(
                        new AccountClickListener(this, context, itemPayGroup, groupTotal));


                payInvitateGroupLayout.setOnClickListener(
                        new InviteClickListener(this, context, groupTotal, itemPayGroup));

                this.deleteProductButton.setOnClickListener(
                        new DeleteItemClickListener(this, groupTotal, context, itemPayGroup, position)
                );

                this.divideProductImage.setOnClickListener(
                        new SplitClickListener(this, groupTotal, context, itemPayGroup, position)
                );

                this.printAccountLayout.setOnClickListener(
                        new PrintClickListener(this, context, itemPayGroup, position)
                );

                // From here on, each step only hides pay layouts or shows the delete button. Any
                // one matching condition therefore hides a layout, whatever its place in this
                // sequence.
                if (AppUtils.isN900Device()){
                    noPayGroupLayout.setVisibility(View.GONE);
                    absorbGroupLayout.setVisibility(View.GONE);
                    deleteProductButton.setVisibility(View.VISIBLE);
                }

                // The print action is kept only on N900 devices.
                if (!AppUtils.isN900Device()){
                    printAccountLayout.setVisibility(View.GONE);
                }

                if (isGrupal){
                    noPayGroupLayout.setVisibility(View.GONE);
                    absorbGroupLayout.setVisibility(View.GONE);
                    payInvitateGroupLayout.setVisibility(View.GONE);
                    payGroupLayout.setVisibility(View.GONE);
                }

                if (isNotPay){
                    absorbGroupLayout.setVisibility(View.GONE);
                }

                if (isAbsorber){
                    noPayGroupLayout.setVisibility(View.GONE);
                }

               // Large layouts drop all four pay actions and attach a SplitGroupClickListener to
               // the txtCta view instead.
               if (ProfileManager.getInstance().getSession().isLargeLayout()){
                    noPayGroupLayout.setVisibility(View.GONE);
                    absorbGroupLayout.setVisibility(View.GONE);
                    payInvitateGroupLayout.setVisibility(View.GONE);
                    payGroupLayout.setVisibility(View.GONE);
                    itemView.findViewById(R.id.txtCta).setOnClickListener(
                            new SplitGroupClickListener(this, groupTotal, context, itemPayGroup, position)
                    );
                }

                // A completed activity hides all four pay actions, whatever the checks above
                // decided.
                if (isComplete){
                    noPayGroupLayout.setVisibility(View.GONE);
                    absorbGroupLayout.setVisibility(View.GONE);
                    payInvitateGroupLayout.setVisibility(View.GONE);
                    payGroupLayout.setVisibility(View.GONE);
                }

        }


        /**
         * Turns the calculator entries that concern the diner with this jid and name into
         * ResultCalculator rows, each with quantity 1 and the entry's description, in calculator
         * order. Amounts come from ajustaMoneda of the entry amount. Concepts 1, 4 and 5 and the
         * matching side of 3 and 7 are negated. Concept 2 shares, the payer side of 7 and the
         * shared part of 3 stay positive.
         */
        private List<ResultCalculator> buildCalculatorResults(List<CalculatorBusiness> calculators,
                                                              String jid, String userName){

            List<ResultCalculator> resultCalculators = new ArrayList<>();

            // Counts matching divide shares within one entry, and is reset once it has triggered
            // the zeroing below.
            int dividaConunter = 0;

            for(CalculatorBusiness calculator: calculators){

                // Each entry has a single concept id, so at most one branch below sets this. An
                // entry matching no branch leaves it null and adds nothing.
                ResultCalculator calculatorResult = null;

                // Concept 1 credits its amount to the diner it names, and only when a commensal
                // name is present.
                if (calculator.getConceptId() == 1 && calculator.getCommensalName() != null
                        && calculator.getCheckUuid().equals(jid)
                        && calculator.getCommensalName().equals(userName)){
                    calculatorResult = new ResultCalculator(1,
                            calculator.getDescription(),
                            Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(calculator.getAmount()))  * -1);
                    calculatorResult.setJid(jid);
                }

                // Concept 3 credits the full amount to the matching diner and charges each other
                // row an equal share. Example: 60 over four rows charges 20 to each of the other
                // three. With one row the divisor is 0, and double division yields Infinity, or
                // NaN for an amount of 0.
                if ( calculator.getConceptId() == 3 ){
                    if ( calculator.getCheckUuid().equals(jid) && calculator.getCommensalName().equals(userName)){
                        calculatorResult = new ResultCalculator(1,
                                calculator.getDescription(),
                                Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(calculator.getAmount()))  * -1);
                    }
                    else {
                        calculatorResult = new ResultCalculator(1,
                                calculator.getDescription(),
                                Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(calculator.getAmount())) / (itemPayGroupList.size() - 1 ));
                    }
                    calculatorResult.setJid(jid);

                    // This depends on the signed-in user's account, not on this row, so it is set
                    // on any row's bind whenever such an entry exists.
                    if (calculator.getCheckUuid().equals(ProfileManager.getInstance().getUser().getAccount().getId())){
                        isNotPay = true;
                    }

                }

                // Concept 5 credits the named diner only; other rows get nothing from it.
                if ( calculator.getConceptId() == 5 ){
                    if ( calculator.getCheckUuid().equals(jid) && calculator.getCommensalName().equals(userName)){
                        calculatorResult = new ResultCalculator(1, calculator.getDescription(),
                                Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(calculator.getAmount()))  * -1);
                        calculatorResult.setJid(jid);
                    }

                }

                // Concept 7 moves an amount between two diners. The payer, matched by checkUuid
                // and payerName, is charged and marked as absorber. The sender, matched by
                // senderUUID and commensalName, is credited.
                if ( calculator.getConceptId() == 7 ){
                    if ( calculator.getCheckUuid().equals(jid) && calculator.getPayerName().equals(userName)){
                        calculatorResult = new ResultCalculator(1,calculator.getDescription(),
                                Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(calculator.getAmount())));
                        calculatorResult.setJid(jid);
                        isAbsorber = true;
                    }
                    else if ( calculator.getSenderUUID().equals(jid) && calculator.getCommensalName().equals(userName)){
                        calculatorResult = new ResultCalculator(1,calculator.getDescription(),
                                Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(calculator.getAmount()))  * -1);
                        calculatorResult.setJid(jid);
                    }
                }

                if ( calculator.getConceptId() == 2 ) {

                    // A diner listed in getJids() gets the full amount as a divide share. The last
                    // matching entry in that list wins, and each match increments dividaConunter.
                    for (UserJidDivide jidDivide : calculator.getJids()) {
                        if (jidDivide.getJid().equals(jid) && jidDivide.getCommensalName().equals(userName)) {
                            dividaConunter ++;
                            calculatorResult = new ResultCalculator(1, calculator.getDescription(),
                                    Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(calculator.getAmount())));
                            calculatorResult.setDivide(true);
                            calculatorResult.setJid(jid);
                        }
                    }
                }

                if ( calculator.getConceptId() == 4 ){

                    if (calculator.getCommensalName() != null) {
                        if (calculator.getCheckUuid().equals(jid) && calculator.getCommensalName().equals(userName)) {
                            calculatorResult = new ResultCalculator(1, calculator.getDescription(),
                                    Double.parseDouble(UtilActivity.INSTANCE.ajustaMoneda(calculator.getAmount())) * -1);
                            calculatorResult.setJid(jid);
                        }
                        // Set for any concept 4 entry that has a commensal name, whichever diner
                        // it names, and it hides every pay action on this row.
                        isGrupal = true;
                    }

                }

                // A divided concept zeroes the amounts collected so far
                if (dividaConunter >= 1){

                    // The current divide result is added only after this loop, so it keeps its
                    // amount while earlier results drop to 0; later entries are not affected.
                    // Example: a concept 1 credit of -10, a concept 2 share of 30 and a concept 5
                    // credit of -5 yield 0, 30 and -5, totalling 25.
                    for (ResultCalculator calculator1 : resultCalculators){
                        calculator1.setMonto(0);
                    }

                    dividaConunter = 0;
                }

                // Null results are skipped, so the returned list holds only matching entries.
                if (calculatorResult!= null) resultCalculators.add(calculatorResult);

            }


            return resultCalculators;

        }



    }
}
