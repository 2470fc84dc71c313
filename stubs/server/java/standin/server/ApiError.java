// Stand-in for the app's back-end server: an error answer, sent as the body the app reads into its ErrorResponse.
package standin.server;

import java.util.List;
import java.util.Map;

/**
 * Thrown by a handler to answer with an HTTP error status and the body
 * {"errors":[{"responseCode":..,"title":..,"msg":..}]}. Where the app reacts to a
 * response code, that code is used; other errors carry their HTTP status as the code.
 */
final class ApiError extends Exception {
    /** Shown inline under the OTP field. */
    static final int WRONG_OTP = 111012;
    /** Shown inline under the MPIN field. */
    static final int WRONG_MPIN = 111031;
    /** Offers to reset the MPIN. */
    static final int MPIN_LOCKED = 111055;
    /** Closes the sign-up dialog and disables its inputs. */
    static final int ALREADY_REGISTERED = 111057;
    /** Sends the user to verify the MPIN again. */
    static final int REMOTE_KEY_INVALID = 111087;

    final int status;
    final int code;
    final String title;

    ApiError(int status, int code, String title, String message) {
        super(message);
        this.status = status;
        this.code = code;
        this.title = title;
    }

    ApiError(int status, String title, String message) {
        this(status, status, title, message);
    }

    Map<String, Object> body() {
        return StandInServer.obj("errors", List.of(StandInServer.obj(
                "responseCode", code, "title", title, "msg", getMessage())));
    }
}
