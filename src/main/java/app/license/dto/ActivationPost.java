package app.license.dto;

/**
 * Type of ActivationActivity's activationPost field, which the screen declares but never fills or
 * reads; it carries no fields.
 */
public class ActivationPost {
}
