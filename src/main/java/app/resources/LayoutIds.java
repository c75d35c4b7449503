package app.resources;

import com.belreto.qbitsapp.todo.cams.R;

/**
 * Holds layout resource ids, one constant per layout name that the license screens inflate. Each
 * is taken from the generated R, so it always matches the built resource table and is a
 * compile-time constant like the other classes here.
 */
public final class LayoutIds {

    /**
     * The private constructor keeps the class from being instantiated. It is only a namespace for
     * static fields.
     */
    private LayoutIds() {}

    public static final int activity_activation = R.layout.activity_activation;
    public static final int activity_associate = R.layout.activity_associate;
    public static final int activity_saved_card = R.layout.activity_saved_card;
    public static final int adapter_check_out_licence_item = R.layout.adapter_check_out_licence_item;
    public static final int adapter_order_item = R.layout.adapter_order_item;
    public static final int dialog_help_cvv = R.layout.dialog_help_cvv;
    public static final int fragment_checkout_dynamic = R.layout.fragment_checkout_dynamic;
    public static final int fragment_code = R.layout.fragment_code;
    public static final int fragment_register = R.layout.fragment_register;
    public static final int item_license_list = R.layout.item_license_list;
    public static final int item_license_users = R.layout.item_license_users;
    public static final int support_simple_spinner_dropdown_item = R.layout.support_simple_spinner_dropdown_item;
    public static final int ticket_item = R.layout.ticket_item;
}
