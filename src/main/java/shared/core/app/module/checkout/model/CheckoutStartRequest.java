package shared.core.app.module.checkout.model;

/** Body of CloudService.startCheckout. */
public class CheckoutStartRequest {
}
