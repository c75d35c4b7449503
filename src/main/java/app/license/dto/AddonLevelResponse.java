package app.license.dto;

/**
 * Answer of activateUser. The activation screen only checks that a body came back.
 */
public class AddonLevelResponse {
}
