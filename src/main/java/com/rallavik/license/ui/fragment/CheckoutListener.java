/*
 * Callback contract a checkout host implements so that fragments can report checkout data
 * (organization, owner, payment card, licenses, promo code) and ask for navigation. In these files
 * GoBackListener calls goBack and SaveCompanyListener calls updateOrganization, each through a
 * mListener field that is checked for null first, so a fragment with no host listener silently
 * skips the call.
 */
package com.rallavik.license.ui.fragment;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.license.LicenseLevel;

import com.rallavik.license.ui.model.swaggerModels.ActivationRequest;
import com.rallavik.license.ui.model.swaggerModels.ContactInfo;
import com.rallavik.license.ui.model.swaggerModels.Organization2;
import com.rallavik.license.ui.model.swaggerModels.PaymentCard;

public interface CheckoutListener {
   void updateOrganization(@NotNull Organization2 organization);

   int onGetRallavikModuleId();

   void fillPromoCode(@NotNull String promoCode);

   void onShowToast(@NotNull String message);

   void goBack();

   void onOwnerCreate(@NotNull ContactInfo owner);

   void onSendOrder();

   void onOrganizationCreate(@NotNull Organization2 organization);

   void onFetchLicenseData(@NotNull ArrayList<LicenseLevel> licenses);

   void onRemoveAllLicenses();

   void onNextPressed();

   void onPaymentCardCreate(@NotNull PaymentCard card);

   void onViewCreated();

   void saveInvitationCode(@NotNull ActivationRequest request);

   void saveInvitedEmail(@NotNull String email);
}
