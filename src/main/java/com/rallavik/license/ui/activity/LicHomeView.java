/*
 * Declares the operations a license home screen asks of its presenter: loading data, adding and
 * removing monthly or yearly licenses, choosing payment, organization, card and owner, editing
 * order lines, and sending the order. It extends BasePresenter, and attachView connects a
 * LicenseContract.View. Most reference parameters are marked @NotNull, so callers must not pass
 * null.
 */
package com.rallavik.license.ui.activity;

import android.content.Context;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.license.LicenseLevel;
import com.rallavik.license.ui.model.swaggerModels.ActivationRequest;
import com.rallavik.license.ui.model.swaggerModels.ContactInfo;
import com.rallavik.license.ui.model.swaggerModels.OrderDetail2;
import com.rallavik.license.ui.model.swaggerModels.Organization2;
import com.rallavik.license.ui.model.swaggerModels.PaymentCard;

public interface LicHomeView extends BasePresenter {
    public void start(boolean b);
    public void loadJson();

    public boolean onIsRebuy();
    public void onSaveinvitationCode(@NotNull ActivationRequest request);
    public void addMonthlyLicenseClick(@NotNull LicenseLevel level);
    /**
     * card is true for card payment and false otherwise. The two payment dialog listeners in this
     * package pass exactly these values.
     */
    public void onSelectPayment(boolean card);
    public void onSetOrganization(@NotNull Organization2 organization);
    public void onSetPaymentCard(@NotNull PaymentCard card);
    public void onUpdateOrganization(@NotNull Organization2 organization);
    public void addYearlyLicenseClick(@NotNull LicenseLevel level);
    public void removeMonthlyLicenseClick(@NotNull LicenseLevel level);
    public void removeYearlyLicenseClick(@NotNull LicenseLevel level);
    public void removeAllLicenses();
    public void checkLicenses(boolean b);
    /**
     * LicHomeScrollListener calls this with an offset of 0 for every selected page except index 2.
     */
    public void onPageSelected(int position, int offset);
    void attachView(@NotNull LicenseContract.View view);
    public void reloadJson();
    public void sendOrder();
    public void onFetchRoom(@NotNull Context context);
    public void onShowEditUserTypeDialog(@NotNull OrderDetail2 item);
    public void onShowEditAddonLevelDialog(@NotNull OrderDetail2 item);
    public void onShowEditDurationDialog(@NotNull OrderDetail2 item);
    public void onShowPaymentDialog();

    /**
     * Answers whether the given id already has an owner, before onSetOwner is used.
     */
    public boolean isAlreadyHasOwner(int id);

    public void onSetOwner(@NotNull ContactInfo owner);
    public void onFetchData(@NotNull ArrayList<LicenseLevel> levels);
    public void editRoleId(int roleId);
    public void editAddonLevelId(int addonLevelId);
    public void editDuration(int duration);
    /**
     * Takes the level as a string and a quantity, whereas addMonthlyLicenseClick takes a
     * LicenseLevel object.
     */
    public void onAddMonthlyLicense(@NotNull String level, int quantity);
    public void onAddYearlyLicense(@NotNull String level, int quantity);
    public void onFillPromoCode(@NotNull String promoCode);
    public void removeYearlyLicense(@NotNull OrderDetail2 item);
    public void removeMonthlyLicense(@NotNull OrderDetail2 item);

    /**
     * Takes the order line to change together with its current email.
     */
    public void editEmail(@NotNull OrderDetail2 line, @NotNull String currentEmail);

}
