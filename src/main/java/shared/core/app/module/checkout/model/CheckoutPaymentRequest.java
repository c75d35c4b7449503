package shared.core.app.module.checkout.model;

/** Body of CloudService.payCheckout. */
public class CheckoutPaymentRequest {
}
