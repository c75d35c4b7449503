package shared.core.app.module.checkout.model;

/** Body of CloudService.getCheckoutStatus. */
public class CheckoutStatusRequest {
}
