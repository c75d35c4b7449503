package shared.core.app.module.checkout.model;

/** Reply of the CloudService checkout calls (start, add item, pay, cancel). */
public class CheckoutResponse {
}
