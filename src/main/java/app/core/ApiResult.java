/*
 * Plain enum of six result constants, with no fields or methods.
 */
package app.core;

public enum ApiResult {
    API_ERROR,
    JSON_PARSE_ERROR,
    RESPONSE_BODY_NULL,
    TIMEOUT,
    API_ERROR_IGNORE_RETRY,
    API_ERROR_ONLY_PREMIUM
}
