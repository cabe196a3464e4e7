package com.velnetia.android.sdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * This class validates all the fields in a {@link PaymentMethod} and returns a string with
 * detail error message if any of the required fields doesn't match the criteria.
 */

class ParamValidator {

    /**
     * Validates the parameters of the payment of the given method.
     *
     * @param paymentMethod is the implementation of an interface for payment methods
     * @return String with details about invalid fields, null if everything is fine
     */

    static String validate(PaymentMethod paymentMethod) {
        // Every requirement is checked. Additional params are checked only when non-mandatory and
        // non-empty.
        String error = collectErrors(paymentMethod.getPayment().requirements, "")
                + collectOptionalErrors(paymentMethod.getPayment().additionalParams, "");

        // Null means valid. Otherwise each failing key adds a line that starts with a newline.
        return TextUtils.isEmpty(error) ? null : "Error validating data parameter with key:" + error;
    }

    private static String collectErrors(
            HashMap<String, PaymentParam> params, String error) {
        boolean isValid;
        StringBuilder errorBuilder = new StringBuilder(error);
        for (Map.Entry<String, PaymentParam> entry : params.entrySet()) {
            PaymentParam param = entry.getValue();
            // A mandatory param needs a non-empty value that matches its format and options.
            isValid = !TextUtils.isEmpty(param.value);
            if (param.mandatory) {
                isValid = isValid && matchesFormat(param) && matchesOptions(param);
            } else {
                // An optional empty value skips the format check but still has to match the
                // options. If options are set, an empty value is reported.
                isValid = (!isValid || matchesFormat(param)) && matchesOptions(param);
            }
            if (!isValid) {
                errorBuilder
                        .append(String.format("\n '%s' for value: %s", entry.getKey(), param));
            }
        }
        return errorBuilder.toString();
    }

    private static String collectOptionalErrors(
            final HashMap<String, PaymentParam> params, final String error) {
        boolean isValid;
        StringBuilder errorBuilder = new StringBuilder(error);
        for (Map.Entry<String, PaymentParam> entry : params.entrySet()) {
            PaymentParam param = entry.getValue();
            if (!param.mandatory && !TextUtils.isEmpty(param.value)) {
                isValid = matchesFormat(param) && matchesOptions(param);
                if (!isValid) {
                    errorBuilder.append(
                            String.format("\n '%s' for value: %s", entry.getKey(), param));
                }
            }

        }
        return errorBuilder.toString();
    }

    private static boolean matchesOptions(final PaymentParam paymentParam) {

        // if no options is given, no value is forced to match.
        if (paymentParam.valueOptions != null && paymentParam.valueOptions.length != 0) {
            boolean isValid = false;
            for (String option : paymentParam.valueOptions) {
                // Matching ignores case. A null value never matches any option.
                if (option.equalsIgnoreCase(paymentParam.value)) {
                    isValid = true;
                }
            }
            return isValid;
        }
        return true;
    }

    /**
     * Callers reach this only with a non-empty value, so the matcher never gets null.
     */
    private static boolean matchesFormat(final PaymentParam param) {
        ParamType type = param.type;
        // a boolean matches its own pattern only; without a max length the length-bounded pattern
        // is not checked
        return type == ParamType.non
                || type == ParamType.booleanEx
                        && Pattern.compile(type.getPattern()).matcher(param.value).matches()
                || type != ParamType.booleanEx && (param.maxLength < 0
                || Pattern.compile(String.format(
                        param.type.getPattern(),
                        param.minLength,
                        param.maxLength
                        )
                ).matcher(param.value).matches());
    }
}
