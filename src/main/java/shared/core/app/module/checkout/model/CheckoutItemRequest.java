package shared.core.app.module.checkout.model;

/** Body of CloudService.addCheckoutItem. */
public class CheckoutItemRequest {
}
