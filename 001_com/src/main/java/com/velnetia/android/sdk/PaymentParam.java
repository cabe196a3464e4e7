/*
 * Holds one payment parameter for Parceler serialization: its key, value, mandatory flag, type,
 * length bounds and allowed values. ParamValidator checks the value against the other fields, and
 * PaymentUrlBuilder sends the value in the query.
 */
package com.velnetia.android.sdk;

import java.util.Arrays;

import org.parceler.Parcel;

/**
 * This class describes the available parameters needed for the payment.
 * This class is for internal use.
 */

@Parcel
class PaymentParam {

    String key;
    String value;
    boolean mandatory;
    /**
     * Defaults to non, which matchesFormat accepts without any pattern check.
     */
    ParamType type = ParamType.non;
    long minLength;
    /**
     * A negative value, the default, makes matchesFormat skip the length-bounded pattern for every
     * type except booleanEx.
     */
    long maxLength = -1;
    /**
     * When null or empty, matchesOptions accepts any value. Otherwise the value must equal one
     * option, ignoring case.
     */
    String[] valueOptions;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance never equals a PaymentParam.
        if (o == null || PaymentParam.class != o.getClass()) return false;

        PaymentParam that = (PaymentParam) o;

        if (mandatory != that.mandatory) return false;
        if (minLength != that.minLength) return false;
        if (maxLength != that.maxLength) return false;
        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        if (type != that.type) return false;
        return Arrays.equals(valueOptions, that.valueOptions);

    }

    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (mandatory ? 1 : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        // Folds the 64-bit long into an int by XORing its high and low halves.
        result = 31 * result + (int) (minLength ^ (minLength >>> 32));
        result = 31 * result + (int) (maxLength ^ (maxLength >>> 32));
        result = 31 * result + Arrays.hashCode(valueOptions);
        return result;
    }


    @Override
    public String toString() {
        return "PaymentParam{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", isMandatory=" + mandatory +
                ", type=" + type +
                ", minLength=" + minLength +
                ", maxLength=" + maxLength +
                ", valueOptions=" + Arrays.toString(valueOptions) +
                '}';
    }
}
