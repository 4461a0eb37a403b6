/*
 * An IOException subtype whose only content is the description message passed to its constructor.
 */
package app.error;

import java.io.IOException;

public class ApiException extends IOException {
    public ApiException(String description) {
        super(description);
    }
}
