package shared.core.app.module.checkout.model;

/** Reply of CloudService.getCheckoutStatus. */
public class CheckoutStatusResponse {
}
