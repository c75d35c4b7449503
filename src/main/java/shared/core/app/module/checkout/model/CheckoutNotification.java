package shared.core.app.module.checkout.model;

/** Body of CloudService.notifyCheckout. */
public class CheckoutNotification {
}
