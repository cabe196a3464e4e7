/*
 * Holds one data element's requirement rule, mapped from JSON by Gson into public fields: a use
 * string, a default value of any type and an array of allowed options. Equality, hashing and the
 * string form look at the array contents, not the array reference.
 */
package com.velnetia.android.sdk.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class DataRequirements implements Serializable {
    public static final String MANDATORY = "mandatory";

    public static final String OPTIONAL = "optional";

    public String use;

    /**
     * The JSON key default is a Java keyword, so the field carries another name.
     */
    @SerializedName("default")
    public Object defaultValue;

    @SerializedName("options")
    public String[] valueOptions;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DataRequirements.class != o.getClass()) return false;

        DataRequirements that = (DataRequirements) o;

        if (use != null ? !use.equals(that.use) : that.use != null) return false;
        if (defaultValue != null ? !defaultValue.equals(that.defaultValue) : that.defaultValue != null)
            return false;
        // Arrays.equals compares element by element and treats two null arrays as equal.
        return Arrays.equals(valueOptions, that.valueOptions);

    }

    @Override
    public int hashCode() {
        int result = use != null ? use.hashCode() : 0;
        result = 31 * result + (defaultValue != null ? defaultValue.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(valueOptions);
        return result;
    }

    @Override
    public String toString() {
        return "DataRequirements{" +
                "use='" + use + '\'' +
                ", defaultValue=" + defaultValue +
                ", valueOptions=" + Arrays.toString(valueOptions) +
                '}';
    }
}
