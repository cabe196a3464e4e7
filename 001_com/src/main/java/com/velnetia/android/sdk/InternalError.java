/*
 * Throwable holding an SDK error message and reporting whether it is the user-canceled payment
 * code.
 */
package com.velnetia.android.sdk;

public final class InternalError extends Throwable {

    private String message;

    InternalError(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Exact, case-sensitive comparison.
     */
    public boolean isPaymentCanceled(){
        return message.equals("PAYMENT_CANCELED_FROM_USER");
    }
}
