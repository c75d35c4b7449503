package shared.core.app.module.checkout.model;

/** Body of CloudService.cancelCheckout. */
public class CheckoutCancelRequest {
}
