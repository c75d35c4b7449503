/*
 * Gives callers static entry points that each start a new thread running one CloudApi call, so
 * they return at once and hand back no result. The one synchronous method, buildPurchase,
 * assembles a PurchaseRequest holding a Purchase with one PurchaseItem and one PurchasePayment,
 * all tied together by the purchase ID passed in. Some method names differ from the calls they
 * reach: sendCancel runs getIdCategories and removeByDate runs getProductsByCategory.
 */
package com.belreto.en.RallaVikToDo.pagos.service;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.pagos.data.Purchase;
import com.belreto.en.RallaVikToDo.pagos.data.PurchaseItem;
import com.belreto.en.RallaVikToDo.pagos.data.PurchasePayment;
import com.belreto.en.RallaVikToDo.pagos.data.PurchaseRequest;
import com.belreto.en.RallaVikToDo.pagos.model.AliasPin;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderIdHolder;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import java.util.ArrayList;
import java.util.List;

public class PaymentService {

    /**
     * Each call starts a fresh thread; calling twice sends two independent requests with no
     * ordering between them.
     */
    public static void sendFlag(boolean flag) {
        new BooleanRequestThread(flag).start();
    }

    public static void sendList(String name, List<OrderIdHolder> list) {
        new ListRequestThread(name, list).start();
    }

    public static void sendPaymentRequest(String key, AliasPin request) {
        new PaymentRequestThread(key, request).start();
    }

    /**
     * Passes all seven values unchanged to CloudApi.getPosPurchase on a new thread.
     */
    public static void sendPurchase(int type, String deviceId, String userId, String code, String name, String serial, String detail) {
        new PurchaseSendThread(type, deviceId, userId, code, name, serial, detail).start();
    }

    // Builds a purchase with a single item and a single card payment for the given total
    public static PurchaseRequest buildPurchase(String transNum, String authorization, String traceNumber,
                                                String placeId, double total, String deviceId, String purchaseId) {
        // Read once and reused as modifiedBy on both the item and the payment, unlike the
        // request's userId, which comes from AppPreferences.
        String userId = ProfileManager.getInstance().getUser().getAccount().getUserId();
        Purchase purchase = new Purchase();
        purchase.setPurchaseId(purchaseId);
        purchase.setTransNum(transNum);
        purchase.setDiaOperacion(UtilActivity.INSTANCE.getDate());
        // Each timestamp calls currentTimeMillis separately, so transDate, createdDate and
        // modifiedDate can differ by a few milliseconds.
        purchase.setTransDate(AppUtils.currentTimeMillis());
        purchase.setPlaceId(placeId);
        purchase.setActive(1);
        purchase.setCreatedDate(AppUtils.currentTimeMillis());
        purchase.setObservations("Pago realizado desde ToDo");
        purchase.setTotal(total);
        purchase.setTotalIva(0.0d);
        purchase.setModifiedDate(AppUtils.currentTimeMillis());
        // Must come after setPurchaseId, since it copies that value; a null purchaseId leaves uuid
        // null too.
        purchase.setUuid(purchase.getPurchaseId());
        purchase.setDeviceId(deviceId);
        PurchaseItem item = new PurchaseItem();
        item.setPurchaseItemId(AppUtils.randomUuid());
        // Item and payment both carry the purchase's ID so they link back to it.
        item.setPurchaseId(purchase.getPurchaseId());
        item.setItemId(AppPreferences.getItemId());
        item.setQty(1);
        item.setOriginalPrice(total);
        // Copies the item ID set above, so it must follow setPurchaseItemId.
        item.setDownloadCode(item.getPurchaseItemId());
        item.setReason("Pago");
        item.setPrice(total);
        item.setCanceled(false);
        item.setDeletable(true);
        item.setPromo(false);
        item.setModifiedBy(userId);
        item.setModifiedDate(AppUtils.currentTimeMillis());
        List<PurchaseItem> items = new ArrayList<>();
        items.add(item);
        purchase.setItems(items);
        PurchasePayment payment = new PurchasePayment();
        payment.setPurchaseId(purchase.getPurchaseId());
        payment.setPurchasePaymentId(AppUtils.randomUuid());
        payment.setUuid(AppUtils.randomUuid());
        payment.setAuthorization(authorization);
        payment.setTraceNumber(traceNumber);
        payment.setPaymentForm("PROSA");
        payment.setPaymentType("MXN");
        payment.setPinpadSerial("ecommerce");
        payment.setTotal(total);
        payment.setTenderType("Tarjeta Moneda Nacional");
        payment.setCreateDate(AppUtils.currentTimeMillis());
        payment.setCredDeb(1);
        payment.setNacInt(1);
        payment.setDescription("Ecommerce");
        payment.setModifiedBy(userId);
        payment.setModifiedDate(AppUtils.currentTimeMillis());
        List<PurchasePayment> payments = new ArrayList<>();
        payments.add(payment);
        purchase.setPayments(payments);
        PurchaseRequest request = new PurchaseRequest();
        request.setDeviceId("ToDo");
        request.setUserId(AppPreferences.getUserTodoId());
        request.setPurchase(purchase);
        return request;
    }

    /**
     * Runs CloudApi.getIdCategories on a new thread.
     */
    public static void sendCancel(String value) {
        new StringRequestThread(value).start();
    }

    /**
     * Runs getSubCategories with key and date on a new thread.
     */
    public static void sendWithDate(String key, long date) {
        new StringLongRequestThread(key, date).start();
    }

    public static void removeByDate(long date) {
        new LongRequestThread(date).start();
    }
}
