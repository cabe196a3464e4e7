/*
 * Client-side model of a payment method's fields, kept as two maps of PaymentParam by key:
 * requirements and additionalParams. Both maps are built from a PaymentMethodResponse. applyValues
 * then adds type and length limits from parsed arrays, and setParamWithKey stores values.
 */
package com.velnetia.android.sdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.velnetia.android.sdk.response.DataRequirements;
import com.velnetia.android.sdk.response.PaymentMethodResponse;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcel;

@Parcel
public final class Payment {
    HashMap<String, PaymentParam> requirements;
    HashMap<String, PaymentParam> additionalParams;

    /**
     * Used by Payment$$Parcelable.read, which assigns both maps itself.
     */
    Payment() {
    }

    Payment(PaymentMethodResponse response) {
        this.requirements = toParamMap(response.requirementsMap);
        this.additionalParams = toParamMap(response.additionalParamsMap);
    }

    private HashMap<String, PaymentParam> toParamMap(HashMap<String, DataRequirements> map) {
        final HashMap<String, PaymentParam> paramsMap = new HashMap<>();
        for (Map.Entry<String, DataRequirements> item : map.entrySet()) {
            final DataRequirements requirement = item.getValue();
            final PaymentParam param = new PaymentParam();
            param.key = item.getKey();
            // A null default leaves value unset; any other object is stored in its String.valueOf
            // form.
            if (requirement.defaultValue != null) {
                param.value = String.valueOf(requirement.defaultValue);
            }
            // Example: use "Mandatory" gives true; null, empty or "optional" gives false.
            param.mandatory = !TextUtils.isEmpty(requirement.use) && requirement.use.equalsIgnoreCase("mandatory");
            param.valueOptions = requirement.valueOptions;
            paramsMap.put(item.getKey(), param);
        }
        return paramsMap;
    }

    /**
     * Expected layout is [typeKey, minLength, maxLength]. An element of another type leaves its
     * field untouched, and doubles are truncated, so 12.0 becomes 12.
     */
    private void fillParam(PaymentParam paymentParam, Object[] value) {
        if (value[0] instanceof String) {
            paymentParam.type = ParamType.fromKey((String) value[0]);
        }
        if (value.length > 1 && value[1] instanceof Double) {
            paymentParam.minLength = ((Double) value[1]).longValue();
        }
        if (value.length > 2 && value[2] instanceof Double) {
            paymentParam.maxLength = ((Double) value[2]).longValue();
        }
    }

    void applyValues(HashMap<String, Object[]> parsedParams) {
        for (Map.Entry<String, Object[]> param : parsedParams.entrySet()) {
            // fillParam reads value[0], so null and empty arrays are skipped here.
            if (param.getValue() == null || param.getValue().length == 0) {
                continue;
            }
            // requirements wins when a key is in both maps; keys found in neither are ignored.
            if (requirements.containsKey(param.getKey())) {
                fillParam(requirements.get(param.getKey()), param.getValue());
            } else if (additionalParams.containsKey(param.getKey())) {
                fillParam(additionalParams.get(param.getKey()), param.getValue());
            }
        }
    }

    /**
     * Returns true only if the value was stored: any requirements key, or an additionalParams key
     * whose param is not mandatory.
     */
    public boolean setParamWithKey(String paramKey, String paramValue) {
        if (requirements.containsKey(paramKey)) {
            requirements.get(paramKey).value = paramValue;
            return true;
        }
        if (additionalParams.containsKey(paramKey) && !additionalParams.get(paramKey).mandatory) {
            additionalParams.get(paramKey).value = paramValue;
            return true;
        }
        return false;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public String getParamValueWithKey(@NonNull String key) {
        // Reads from requirements only.
        return requirements.get(key).value;
    }
}
