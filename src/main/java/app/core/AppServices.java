/*
 * Static holders for the two API clients; they stay null until something assigns them.
 */
package app.core;

import app.api.ApiService;
import app.api.BillingApi;

public final class AppServices {
    public static BillingApi purchaseValidationService;
    public static ApiService service;
}
